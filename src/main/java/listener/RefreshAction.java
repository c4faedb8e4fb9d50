/*
 * Carries a grid action for one of several fragments. c() refreshes Favorite for kind 11 and
 * restarts Popular paging for any other kind. onItemClick always opens from the Latest list. Kind
 * and fragment class must agree, or the casts fail.
 */
package listener;

import adapter.WallpaperAdapter;

import app.wallpaper.ui.FavoriteFragment;
import app.wallpaper.ui.LatestFragment;
import app.wallpaper.ui.PopularFragment;

import e0.s_2;
import B0.j_2;
import utils.AppState;

/** 11 the Favorite pull to refresh, 12 a Latest tap, 13 the Popular pull to refresh. */
public final class RefreshAction implements j_2, WallpaperAdapter.OnItemClickListener {
    public final int kind;
    public final s_2 fragment;

    public RefreshAction(int kind, s_2 fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void c() {
        switch (kind) {
            case 11:
                ((FavoriteFragment) fragment).loadFavorites();
                break;
            default:
                PopularFragment popularFragment = (PopularFragment) fragment;
                // Popular resets like Latest: clear the list, call the adapter's d(), return to
                // page 1 and reopen paging, then load.
                popularFragment.wallpapers.clear();
                popularFragment.adapter.d();
                popularFragment.page = 1;
                popularFragment.hasMore = true;
                popularFragment.loadPopular();
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // A tap always casts to LatestFragment, whatever the kind holds.
        fragment.S(AppState.openWallpaper(fragment.L(), ((LatestFragment) fragment).wallpapers, position));
    }
}
