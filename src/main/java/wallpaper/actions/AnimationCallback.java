/*
 * Shows the activity's heart overlay ImageView while a pulse animation runs and hides it again
 * when the animation ends. For the non-zero kind, the view is found by walking
 * GestureHandler.target to ImageTouchListener.owner and then WallpaperPagerAdapter.activity. Both
 * callbacks repeat the same lookup, so a change to that chain must be made in both.
 */
package wallpaper.actions;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.syvotix.faithhdwallpaper.WallpaperFullActivity;

/** Shows the heart overlay while its animation runs; kind 0 targets the activity, otherwise a {@link GestureHandler}. */
public final class AnimationCallback implements android.view.animation.Animation.AnimationListener {
    public final int kind;
    public final Object target;

    public AnimationCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        ImageView imageView;
        switch (this.kind) {
            case 0:
                imageView = ((WallpaperFullActivity) target).imageView;
                break;
            default:
                // This cast chain requires a GestureHandler built from an ImageTouchListener; one
                // built from a ScrollController would throw ClassCastException here.
                imageView = ((ImageTouchListener) ((GestureHandler) target).target).owner.activity.imageView;
                break;
        }

        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ImageView imageView;
        switch (this.kind) {
            case 0:
                imageView = ((WallpaperFullActivity) target).imageView;
                break;
            default:
                imageView = ((ImageTouchListener) ((GestureHandler) target).target).owner.activity.imageView;
                break;
        }

        // GONE rather than INVISIBLE, so the overlay takes no layout space between pulses.
        imageView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
