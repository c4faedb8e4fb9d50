/*
 * Thin wrapper over Context.getDrawable; an unknown resource id makes that call throw.
 */
package graphics;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class DrawableUtils {
    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
