/*
 * Logs the outcome of an install-referrer connection attempt. For codes 0 and 2, it records
 * completion as the boolean "isLoaded" in the private "PREFERENCE" shared preferences; apply()
 * writes that value asynchronously.
 */
package wallpaper.actions;

import android.content.Context;
import android.util.Log;

import com.syvotix.faithhdwallpaper.WallpaperMainActivity;

public final class InstallReferrerHandler {
    public final WallpaperMainActivity activity;

    public InstallReferrerHandler(WallpaperMainActivity activity) {
        this.activity = activity;
    }

    // Codes 0 and 2 mark the referrer check as finished; code 1 leaves it for a later retry.
    public void onReferrerConnectionResult(int code) {
        String string;
        // Any code other than 0, 1 or 2 falls through without logging or storing anything.
        switch(code) {
            case 0:
                string = " Connection established";
                Log.d("Install_Reffer", string);
                // Codes 0 and 2 write the same key, so anything reading "isLoaded" cannot tell
                // which one set it.
                activity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("isLoaded", true).apply();
                break;
            case 1:
                Log.d("Install_Reffer", " Connection couldn't be established.");
                break;
            case 2:
                string = " API not available on the current Play Store app.";
                Log.d("Install_Reffer", string);
                activity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("isLoaded", true).apply();
                break;
        }

    }
}
