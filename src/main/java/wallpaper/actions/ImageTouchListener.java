/*
 * Feeds every touch on a pager image into a GestureDetector backed by a GestureHandler for this
 * adapter.
 */
package wallpaper.actions;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class ImageTouchListener implements View.OnTouchListener {
    public final WallpaperPagerAdapter owner;
    public final GestureDetector detector;

    public ImageTouchListener(WallpaperPagerAdapter owner) {
        this.owner = owner;
        this.detector = new GestureDetector(owner.activity, new GestureHandler(this));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        detector.onTouchEvent(event);
        // Returning true keeps the later events of a gesture coming to this view, which double-tap
        // detection needs.
        return true;
    }
}
