/*
 * Sends system back presses to the full view's back button.
 */
package callbacks;

import com.syvotix.faithhdwallpaper.WallpaperFullActivity;

import i.o_2;

/** Kind 1: the system back does what the full view's back button does. */
public final class BackCallback extends o_2.OnBackPressedCallback {
    public final int kind;
    public final WallpaperFullActivity activity;

    public BackCallback(int kind, WallpaperFullActivity activity, boolean enabled) {
        super(enabled);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        // performClick runs the button's own listener, so back-press behaviour is changed there,
        // not here.
        activity.backButton.performClick();
    }
}
