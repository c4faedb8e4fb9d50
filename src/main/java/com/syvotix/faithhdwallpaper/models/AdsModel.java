/*
 * Gson target for the ads config. status maps by field name, and the data object lands in
 * dataModel through SerializedName. The fields of DataModel keep the server's names, so renaming
 * one breaks the mapping. Absent fields stay false or null, so callers must allow for a null
 * DataModel.
 */
package com.syvotix.faithhdwallpaper.models;

import com.google.gson.annotations.SerializedName;

/** The ads config as the server sends it: on or off, the provider and its ad unit ids. */
public class AdsModel {
    private boolean status;
    @SerializedName("data")
    private DataModel dataModel;

    public boolean isStatus() {
        return status;
    }

    public DataModel getDataModel() {
        return dataModel;
    }

    public static class DataModel {
        private String add_status;
        private String admob_add_banner;
        private String admob_native;

        public String getAdd_status() {
            return add_status;
        }

        public String getAdmob_add_banner() {
            return admob_add_banner;
        }

        public String getAdmob_native() {
            return admob_native;
        }
    }
}
