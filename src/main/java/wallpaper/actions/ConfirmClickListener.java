/*
 * Acts on the delete confirmation shown in the full view, working directly on that activity's
 * shared list, pager and adapter.
 */
package wallpaper.actions;

import android.app.Dialog;
import android.view.View;

import com.syvotix.faithhdwallpaper.WallpaperFullActivity;
import com.syvotix.faithhdwallpaper.models.PopularDataModel;

import java.io.File;

/** The delete dialog's buttons: kind 0 deletes the current saved file and its page, 1 cancels. */
public final class ConfirmClickListener implements View.OnClickListener {
    public final WallpaperFullActivity activity;
    public final Dialog dialog;
    public final int kind;

    public ConfirmClickListener(WallpaperFullActivity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The page to delete is the pager's current item, and its getImage() value is used as a
        // file path. After the entry is removed from the list, the adapter is notified so the
        // pager drops the page. Any kind other than 0 only dismisses.
        if (kind == 0) {
            int position = activity.pager.getCurrentItem();
            new File(((PopularDataModel) activity.wallpapers.get(position)).getImage()).delete();
            activity.wallpapers.remove(position);
            activity.pagerAdapter.notifyDataSetChanged();
        }
        dialog.dismiss();
    }
}
