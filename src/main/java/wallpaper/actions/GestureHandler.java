/*
 * Turns detected gestures into wallpaper-screen actions. For a page, a double tap plays the
 * favourite pulse on the heart overlay, shows the icon of the opposite favourite state, and then
 * toggles the favourite for the wallpaper at the pager's current item. A single tap either hides
 * the tag list or toggles the controls. For a ScrollController, a double tap is forwarded only
 * while doubleTapEnabled is set, and single taps get the default result. The page branch reaches
 * all state through listener.owner.activity, so that activity's views and helpers must exist
 * before touches arrive.
 */
package wallpaper.actions;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.syvotix.faithhdwallpaper.R;
import com.syvotix.faithhdwallpaper.WallpaperFullActivity;
import com.syvotix.faithhdwallpaper.models.PopularDataModel;

import gestures.ScrollController;
import graphics.DrawableUtils;

/** Gesture callbacks for a wallpaper page (kind 0) or a {@link ScrollController} (kind 1). */
public final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    public final int kind;
    public final Object target;

    public GestureHandler(ImageTouchListener listener) {
        this.kind = 0;
        this.target = listener;
    }

    public GestureHandler(ScrollController controller) {
        this.kind = 1;
        this.target = controller;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        switch (this.kind) {
            case 0:
                Log.d("TEST", "onDoubleTap");
                ImageTouchListener listener = (ImageTouchListener) target;
                Animation animation = AnimationUtils.loadAnimation(listener.owner.activity, R.anim.favourite_pulse);
                // Kind 1 makes the callback find the overlay through this handler's
                // ImageTouchListener instead of a direct activity reference.
                animation.setAnimationListener(new AnimationCallback(1, this));
                listener.owner.activity.imageView.startAnimation(animation);
                // The favourite state is read before the toggle below, so the icons show the state
                // after it: a saved wallpaper shows ic_favourite_off.
                boolean isSaved = listener.owner.activity.optionsHelper.isFavourite(((PopularDataModel) listener.owner.activity.wallpapers.get(listener.owner.activity.pager.getCurrentItem())).getId());
                if (isSaved) {
                    listener.owner.activity.saveButton.setIcon(DrawableUtils.getDrawable(listener.owner.activity, R.drawable.ic_favourite_off));
                    listener.owner.activity.imageView.setImageResource(R.drawable.ic_favourite_off);
                } else {
                    listener.owner.activity.saveButton.setIcon(DrawableUtils.getDrawable(listener.owner.activity, R.drawable.ic_favourite_on));
                    listener.owner.activity.imageView.setImageResource(R.drawable.ic_favourite_on);
                }

                // The current item is looked up again here. It is the same position read above as
                // long as the pager has not moved in between.
                listener.owner.activity.optionsHelper.toggleFavourite((PopularDataModel) listener.owner.activity.wallpapers.get(listener.owner.activity.pager.getCurrentItem()));
                return super.onDoubleTap(e);

            default:
                ScrollController controller = (ScrollController) target;

                if (controller.doubleTapEnabled) {
                    controller.handleDoubleTap();
                }

                // The double tap is reported as consumed even when doubleTapEnabled is false.
                return true;
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        switch (this.kind) {
            case 0:
                WallpaperFullActivity activity = ((ImageTouchListener) target).owner.activity;
                // A tap first hides the tag list; otherwise it toggles the surrounding controls.
                if (activity.tagLayout.getVisibility() == View.VISIBLE) {
                    activity.tagLayout.setVisibility(View.GONE);
                } else {
                    int visibility;
                    View container;
                    // rootLayout and containerLayout move together: both hide when the container
                    // was visible, and both show otherwise.
                    if (activity.containerLayout.getVisibility() == View.VISIBLE) {
                        activity.rootLayout.setVisibility(View.GONE);
                        container = activity.containerLayout;
                        visibility = View.GONE;
                    } else {
                        activity.rootLayout.setVisibility(View.VISIBLE);
                        container = activity.containerLayout;
                        visibility = View.VISIBLE;
                    }

                    container.setVisibility(visibility);
                }
                // SimpleOnGestureListener returns false by default, so this tap is not reported as
                // consumed.
                return super.onSingleTapUp(e);

            default:
                return super.onSingleTapUp(e);
        }
    }
}
