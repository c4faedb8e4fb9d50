/*
 * Receives a loaded native ad for the full view, keeps it in the activity's pendingTask and puts a
 * placeholder label into the given frame.
 */
package callbacks;

import android.widget.FrameLayout;
import android.widget.TextView;

import ads.NativeAdBuilder;

import com.syvotix.faithhdwallpaper.WallpaperFullActivity;

import tasks.TaskHandle;

/** Kind 24: shows a loaded native ad in the frame and keeps it in pendingTask, releasing the one before. */
public final class AdLayoutBinder implements NativeAdBuilder.Callback {
    public final WallpaperFullActivity activity;
    public final int kind;
    public final FrameLayout frame;

    public AdLayoutBinder(WallpaperFullActivity activity, int kind, FrameLayout frame) {
        this.activity = activity;
        this.kind = kind;
        this.frame = frame;
    }

    @Override
    public void onNativeAdLoaded(TaskHandle nativeAd) {
        // Destroying the held ad before replacing it leaves at most one alive. On the first call
        // pendingTask is null and nothing is destroyed.
        if (activity.pendingTask != null) {
            activity.pendingTask.destroy();
        }
        activity.pendingTask = nativeAd;
        TextView adView = new TextView(activity);
        adView.setText("Ad");
        // Clearing the frame first keeps it to a single child across repeated loads.
        frame.removeAllViews();
        frame.addView(adView);
    }
}
