package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.List;

import pager.BasePagerAdapter;

/**
 * Stand-in for AndroidX's ViewPager: shows the adapter's current page, a horizontal swipe turns to
 * the next or previous one, and each listener in {@code g0} is told {@code b(position)} when a page
 * is selected.
 */
public class ViewPager extends FrameLayout {
    public List<OnPageChangeListener> g0;
    private final int touchSlop;
    private BasePagerAdapter adapter;
    private Object page;
    private int current;
    private float downX;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(BasePagerAdapter adapter) {
        this.adapter = adapter;
        adapter.pager = this;
        populate();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        // An out-of-range item is ignored here. The public ViewPager clamps it to the first or
        // last page and moves there.
        if (adapter == null || item < 0 || item >= adapter.getCount() || item == current) {
            return;
        }
        current = item;
        populate();
        if (g0 != null) {
            for (OnPageChangeListener listener : g0) {
                listener.b(item);
            }
        }
    }

    /** The adapter's data changed: pages it marks as changed are made again. */
    public void dataSetChanged() {
        if (adapter.getItemPosition() == -2) {
            populate();
        }
    }

    private void populate() {
        if (page != null) {
            adapter.destroyItem(this, page);
            page = null;
        }
        current = Math.max(0, Math.min(current, adapter.getCount() - 1));
        if (adapter.getCount() > 0) {
            // Only the current page exists at a time. The public class also keeps one page on each
            // side by default.
            page = adapter.instantiateItem(this, current);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > touchSlop) {
                setCurrentItem(dx < 0 ? current + 1 : current - 1);
            }
        }
        return true;
    }

    public interface OnPageChangeListener {
        void b(int position);
    }
}
