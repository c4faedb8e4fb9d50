/*
 * A plain Dialog in the given theme; the code that creates it sets the content and buttons.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;

/** The dialogs of the full view (wallpaper options, delete confirmation), in the theme given. */
public final class ConfirmDialog extends Dialog {
    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
    }
}
