/*
 * Carries a grid's wallpaper list and tapped position to the full view through one shared
 * instance. Each openWallpaper call overwrites both fields, so they always describe the latest
 * tap.
 */
package utils;

import android.content.Context;
import android.content.Intent;

import com.syvotix.faithhdwallpaper.WallpaperFullActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/** What a grid hands to WallpaperFullActivity: its list, held weakly, and the tapped position. */
public final class AppState {
    private static final AppState instance = new AppState();
    /**
     * The list is held weakly so this singleton does not keep it alive, and get() returns null
     * once nothing else holds it.
     */
    public WeakReference<ArrayList> wallpapersRef;
    public int selectedPosition;

    public static AppState getInstance() {
        return instance;
    }

    /** Keeps the list and position, and gives the intent that opens the full view on them. */
    public static Intent openWallpaper(Context context, ArrayList wallpapers, int position) {
        instance.wallpapersRef = new WeakReference<>(wallpapers);
        instance.selectedPosition = position;
        return new Intent(context, WallpaperFullActivity.class);
    }
}
