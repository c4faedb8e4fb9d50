/*
 * Holds app-wide values and small helpers. These are the key sent with every list request, the ads
 * config once the server returns it, a flag, and the directories for saved and shared images.
 * adsModel and adOnResumeEnabled are plain mutable statics that any class may read or set.
 */
package com.syvotix.faithhdwallpaper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.syvotix.faithhdwallpaper.models.AdsModel;

import java.io.File;

public final class Constant {
    public static final String API_KEY = "faith-hd-wallpaper";
    /** The ads config from the server; null until it arrives. */
    public static AdsModel adsModel;
    public static boolean adOnResumeEnabled = true;

    public static boolean isNetworkAvailable(Context context) {
        // getActiveNetworkInfo returns null when there is no network, and that counts as
        // unavailable.
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /** No purchase or setting turns ads off: they follow the network (and, at the caller, the config). */
    public static boolean shouldShowAds(Context context) {
        return isNetworkAvailable(context);
    }

    /** Where downloads are saved as {@code <id>.jpg}, and what the Storage grid lists. */
    public static File getDownloadDirectory(Context context) {
        File directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // mkdirs creates the directory on first use. Its result is ignored, because it is also
        // false when the directory already exists.
        directory.mkdirs();
        return directory;
    }

    public static File getShareDirectory(Context context) {
        return context.getCacheDir();
    }
}
