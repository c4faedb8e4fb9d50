package android.app.wallpaper;

/**
 * Host fix, not app code: Robolectric 4.18.1's wallpaper shadow names this SDK 36 class, so
 * WallpaperManager can't load on SDK 35 without it. Nothing here uses it.
 */
public final class WallpaperDescription {
}
