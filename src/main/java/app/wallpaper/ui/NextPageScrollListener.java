/*
 * Ties a paged grid's scrolling to its fragment's next-page request. It reads the fragment's page
 * and hasMore and writes hasMore and errorLayout. A request goes out only while hasMore is true,
 * and this class only ever clears it. Whatever runs after the response must advance page and set
 * hasMore again, or no further page is asked for.
 */
package app.wallpaper.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvotix.faithhdwallpaper.Constant;

import network.ServiceLocator;

/**
 * Loads the next page when a paged grid is scrolled to its end: kind 1 Latest, 2 Popular. hasMore
 * is false while a page is on its way, and stays false once the server has no more.
 */
public final class NextPageScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object fragment;

    public NextPageScrollListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only a downward scroll that has reached the bottom counts. A dy of 0 or less is an
        // upward move or no move, and canScrollVertically(1) stays true while rows remain below.
        if (dy <= 0 || recyclerView.canScrollVertically(1)) {
            return;
        }
        switch (kind) {
            case 1:
                LatestFragment latestFragment = (LatestFragment) fragment;
                if (latestFragment.hasMore) {
                    // hasMore is cleared before the request so that further scroll events at the
                    // bottom do not send the same page again while it is on its way.
                    latestFragment.hasMore = false;
                    latestFragment.errorLayout.setVisibility(View.VISIBLE);
                    // The type is always all, and the fragment's current page is sent unchanged.
                    // Any later page change happens outside this listener.
                    ServiceLocator.getInstance().getApiService().getLatestWallpapers("all", Constant.API_KEY, latestFragment.page)
                            .enqueue(new LatestCallback(latestFragment, 1));
                }
                break;
            default:
                PopularFragment popularFragment = (PopularFragment) fragment;
                if (popularFragment.hasMore) {
                    popularFragment.hasMore = false;
                    popularFragment.errorLayout.setVisibility(View.VISIBLE);
                    ServiceLocator.getInstance().getApiService().getPopularWallpapers("all", Constant.API_KEY, popularFragment.page)
                            .enqueue(new PopularCallback(popularFragment, 1));
                }
                break;
        }
    }
}
