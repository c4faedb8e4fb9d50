/*
 * Sends grid taps and a returning full-view result back to the fragment that owns the grid. On a
 * tap, the kind picks which fragment list goes to AppState.openWallpaper, and the value that call
 * returns is handed to the fragment's S.
 */
package action;

import adapter.WallpaperAdapter;

import app.wallpaper.ui.FavoriteFragment;
import app.wallpaper.ui.PopularFragment;
import app.wallpaper.ui.RecentFragment;

import e0.s_2;
import f.b_2;
import utils.AppState;

/** 5: the full view opened from Favorite returned, so the grid reloads; 6 a Popular tap; 7 a Recent tap. */
public final class ClickAction implements b_2, WallpaperAdapter.OnItemClickListener {
    public final int kind;
    public final s_2 fragment;

    public ClickAction(int kind, s_2 fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * The result value is never read: any return from the full view reloads the favourites from
     * the table.
     */
    @Override
    public void b(Object result) {
        ((FavoriteFragment) fragment).loadFavorites();
    }

    @Override
    public void onItemClick(int position) {
        // Only kind 6 reads the Popular list. Every other kind treats the fragment as a
        // RecentFragment, so the kind must match the fragment's class or the cast fails.
        switch (kind) {
            case 6:
                fragment.S(AppState.openWallpaper(fragment.L(), ((PopularFragment) fragment).wallpapers, position));
                break;
            default:
                fragment.S(AppState.openWallpaper(fragment.L(), ((RecentFragment) fragment).wallpapers, position));
                break;
        }
    }
}
