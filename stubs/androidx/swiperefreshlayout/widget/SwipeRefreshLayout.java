package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import B0.j_2;

/**
 * Stand-in for AndroidX's SwipeRefreshLayout: a pull down while its content is scrolled to the top
 * shows the spinner and calls the listener's {@code c()}.
 */
public class SwipeRefreshLayout extends FrameLayout {
    private final ProgressBar spinner;
    private final int touchSlop;
    private j_2 listener;
    private boolean refreshing;
    private float downY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        spinner = new ProgressBar(context);
        spinner.setVisibility(GONE);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(j_2 listener) {
        this.listener = listener;
    }

    public void setColorSchemeResources(int... colorIds) {
        // Only the first colour is used. The public class cycles the spinner through all the given
        // colours.
        spinner.setIndeterminateTintList(ColorStateList.valueOf(getContext().getColor(colorIds[0])));
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        spinner.setVisibility(refreshing ? VISIBLE : GONE);
        spinner.bringToFront();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        View content = getChildAt(0) == spinner ? getChildAt(1) : getChildAt(0);
        // The refresh fires as soon as a move passes the touch slop. The public class waits until
        // the pull is released past its drag distance.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && listener != null
                && event.getY() - downY > touchSlop && !content.canScrollVertically(-1)) {
            setRefreshing(true);
            listener.c();
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
