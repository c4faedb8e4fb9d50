/*
 * Forwards to Context.checkSelfPermission, which returns PERMISSION_GRANTED (0) or
 * PERMISSION_DENIED (-1).
 */
package permissions;

import android.content.Context;

public final class PermissionChecker {
    /** 0 when the permission is granted. */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
