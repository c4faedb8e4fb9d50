package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * Stand-in for AndroidX's RecyclerView with a grid layout: a scrolling column of rows, each row
 * filled with as many positions as the span lookup lets fit. {@code j(listener)} adds a scroll
 * listener, and the adapter's {@code d()} rebuilds the grid from its data.
 */
public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    private GridLayoutManager layoutManager = new GridLayoutManager();
    private Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        rebuild();
    }

    public void j(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /**
     * Every position's view is made again on each rebuild, with no recycling. RecyclerView creates
     * only the visible items and reuses their holders.
     */
    void rebuild() {
        rows.removeAllViews();
        int spanCount = layoutManager.F;
        LinearLayout row = null;
        int used = spanCount;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            int span = layoutManager.K == null ? 1 : layoutManager.K.c(position);
            // A span wider than the span count still gets a row of its own here. GridLayoutManager
            // throws IllegalArgumentException for such an item.
            if (used + span > spanCount) {
                row = new LinearLayout(getContext());
                row.setWeightSum(spanCount);
                rows.addView(row);
                used = 0;
            }
            row.addView(adapter.onCreateView(row, position),
                    new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, span));
            used += span;
        }
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, left - oldLeft, top - oldTop);
        }
    }

    public abstract static class Adapter {
        RecyclerView recyclerView;

        public abstract int getItemCount();

        /** The view of one position; parent is the row that takes it. */
        public abstract View onCreateView(ViewGroup parent, int position);

        /** The data changed: the grid is built again. */
        public final void d() {
            if (recyclerView != null) {
                recyclerView.rebuild();
            }
        }
    }

    public abstract static class OnScrollListener {
        public abstract void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }
}
