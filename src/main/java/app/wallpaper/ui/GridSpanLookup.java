/*
 * Span lookup for LatestFragment (type 0) and PopularFragment (any other type): c returns 1 for
 * each wallpaper position, and the layout manager's F for the position equal to the adapter's item
 * count.
 */
package app.wallpaper.ui;

import e0.s_2;

import s0.v_2;

public final class GridSpanLookup extends v_2 {

    /**
     * Cast to the fragment class chosen by type; a mismatch throws ClassCastException.
     */
    public final s_2 fragment;

    public final int type;

    public GridSpanLookup(int i, s_2 baseFragment) {

        this.type = i;
        this.fragment = baseFragment;
    }

    // The position right after the last item takes the whole row.
    @Override
    public final int c(int i) {

        switch (this.type) {

            case 0:
                LatestFragment latestFragment = (LatestFragment) fragment;
                return (i == latestFragment.adapter.items.size() ? latestFragment.layoutManager.F : 1);
            default:
                PopularFragment popularFragment = (PopularFragment) fragment;
                return (i == popularFragment.adapter.items.size() ? popularFragment.layoutManager.F : 1);
        }
    }
}
