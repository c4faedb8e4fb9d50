/*
 * Picks the storage permission set once, when the class loads, from the device's API level.
 */
package utils;

import android.Manifest;
import android.os.Build;

/** The storage permissions that saving and listing wallpapers need on this API level. */
public final class PermissionConstants {
    /**
     * From API 33 only READ_MEDIA_IMAGES is asked for, and below that both external storage read
     * and write.
     */
    public static final String[] PERMISSIONS = Build.VERSION.SDK_INT >= 33
            ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
