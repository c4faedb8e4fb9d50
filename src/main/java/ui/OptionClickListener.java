/*
 * A tap closes the options dialog, applies the wallpaper through the activity and shows a toast.
 */
package ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.syvotix.faithhdwallpaper.WallpaperFullActivity;

/** A button of the wallpaper options dialog: 2 home screen, 3 lock screen, 4 both. */
public final class OptionClickListener implements View.OnClickListener {
    public final WallpaperFullActivity activity;
    public final Dialog dialog;
    public final int code;

    public OptionClickListener(WallpaperFullActivity activity, Dialog dialog, int code) {
        this.activity = activity;
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Codes 2, 3 and 4 become 0, 1 and 2 for applyWallpaper. The dialog is dismissed before
        // that work starts.
        activity.applyWallpaper(code - 2);
        Toast.makeText(activity, "Wallpaper set", Toast.LENGTH_SHORT).show();
    }
}
