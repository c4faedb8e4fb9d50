/*
 * Gson target for one list page: status, total_count, and data, which is mapped to
 * popularDataList. A response with no data array leaves the list null, not empty.
 */
package com.syvotix.faithhdwallpaper.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page of wallpapers as the server sends it. */
public class PopularModel {
    private boolean status;
    private int total_count;
    @SerializedName("data")
    private List<PopularDataModel> popularDataList;

    public boolean isStatus() {
        return status;
    }

    public int getTotal_count() {
        return total_count;
    }

    public List<PopularDataModel> getPopularDataList() {
        return popularDataList;
    }
}
