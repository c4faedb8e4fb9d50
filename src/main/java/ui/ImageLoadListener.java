/*
 * Receives the Glide result for the full view's current image and stores it in the activity's
 * bitmap field. It then continues the action chosen by actionType: 1 shows the options dialog, 2
 * shares, 3 saves. A failed load stores null, so each later step must cope with a missing bitmap.
 */
package ui;

import android.graphics.Bitmap;
import android.widget.Toast;

import background.LoadTask;

import com.bumptech.glide.RequestBuilder;
import com.syvotix.faithhdwallpaper.Constant;
import com.syvotix.faithhdwallpaper.WallpaperFullActivity;
import com.syvotix.faithhdwallpaper.models.PopularDataModel;

import java.io.File;

/** The remote branch of handleAction: once the image has loaded (or failed), the same steps as for a saved file. */
public final class ImageLoadListener implements RequestBuilder.Target {
    public final WallpaperFullActivity activity;
    public final int actionType;

    public ImageLoadListener(WallpaperFullActivity activity, int actionType) {
        this.activity = activity;
        this.actionType = actionType;
    }

    @Override
    public void onResourceReady(Bitmap resource) {
        activity.bitmap = resource;
        goOn();
    }

    @Override
    public void onLoadFailed() {
        // Clearing the field keeps a bitmap from an earlier page from being used for this one.
        activity.bitmap = null;
        goOn();
    }

    private void goOn() {
        switch (actionType) {
            case 1:
                activity.dismissProgress();
                activity.showOptionsDialog();
                break;
            case 2:
                activity.dismissProgress();
                activity.shareImage();
                break;
            case 3:
                // A save checks the target file first. For example, wallpaper id 42 maps to 42.jpg
                // in the download directory, and an existing file only gets the already-saved
                // toast.
                String imageName = ((PopularDataModel) activity.wallpapers.get(activity.pager.getCurrentItem())).getId() + ".jpg";
                if (!new File(Constant.getDownloadDirectory(activity), imageName).exists()) {
                    // The progress indicator stays up on this path; LoadTask dismisses it once the
                    // save finishes.
                    new LoadTask(1, activity).execute();
                    break;
                }
                activity.dismissProgress();
                Toast.makeText(activity, "Already saved this wallpaper", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
