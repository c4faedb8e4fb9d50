/*
 * Wraps WallpaperManager.setBitmap with a flag that picks the target screen. The null crop hint
 * uses the whole bitmap, backup is allowed, and an IOException passes to the caller.
 */
package compat;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import java.io.IOException;

/** Sets a bitmap on one screen only (API 24+). */
public final class WallpaperCompat {
    public static void setHomeScreenBitmap(WallpaperManager wallpaperManager, Bitmap bitmap) throws IOException {
        wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
    }

    public static void setLockScreenBitmap(WallpaperManager wallpaperManager, Bitmap bitmap) throws IOException {
        wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
    }
}
