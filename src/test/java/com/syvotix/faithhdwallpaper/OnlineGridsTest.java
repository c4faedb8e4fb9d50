/*
 * Checks the latest and popular grids that page through the server. The tests cover the first
 * page, loading further pages at the end of the scroll, pull to refresh, behaviour without a
 * network, a failed request, and opening the full view. Expected lists are fetched from the server
 * directly through serverPage, so the tests follow whatever data it serves.
 */
package com.syvotix.faithhdwallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import app.wallpaper.ui.LatestFragment;
import app.wallpaper.ui.PopularFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class OnlineGridsTest extends Support {
    /**
     * Switches to the popular tab, fragment 1, and waits for its first page.
     */
    static PopularFragment popular(WallpaperMainActivity main) throws InterruptedException {
        main.findViewById(R.id.tab_popular).performClick();
        PopularFragment popular = (PopularFragment) main.fragments[1];
        waitFor(() -> !popular.wallpapers.isEmpty());
        return popular;
    }

    @Test
    public void popularShowsTheServersFirstPageByViews() throws Exception {
        PopularFragment popular = popular(launch());
        assertEquals(ids(serverPage("popular?page=1")), ids(popular.wallpapers));
        assertFalse(popular.swipeRefresh.isRefreshing());
        assertEquals(View.GONE, popular.emptyView.getVisibility());
        assertEquals(View.VISIBLE, popular.recyclerView.getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsEachNextPageOnceUntilTheServerHasNoMore() throws Exception {
        LatestFragment latest = latest(launch());
        // Idles so the first page lays out. The end is then reached, left and reached again while
        // page 2 is still loading, and page 2 must be fetched only once.
        idle();
        latest.recyclerView.scrollTo(0, 100_000);
        latest.recyclerView.scrollTo(0, 0);
        latest.recyclerView.scrollTo(0, 100_000);
        // errorLayout shows while the next page loads and hides once that page has arrived.
        assertEquals(View.VISIBLE, latest.errorLayout.getVisibility());
        waitFor(() -> latest.errorLayout.getVisibility() == View.GONE);
        // Items 10 to 19 are the server's page 2, so page 1 held ten items.
        assertEquals(ids(serverPage("latest?page=2")), ids(latest.wallpapers.subList(10, 20)));
        ViewGroup rows = (ViewGroup) latest.recyclerView.getChildAt(0);
        // The test expects the grid's last row to hold one view and the row before it two.
        assertEquals(1, ((ViewGroup) rows.getChildAt(rows.getChildCount() - 1)).getChildCount());
        assertEquals(2, ((ViewGroup) rows.getChildAt(rows.getChildCount() - 2)).getChildCount());
        // Page 3 brings the list to 24. A further scroll finds no more pages and leaves the count
        // at 24.
        for (int expected : new int[]{24, 24}) {
            idle();
            latest.recyclerView.scrollTo(0, 100_000);
            waitFor(() -> latest.errorLayout.getVisibility() == View.GONE);
            assertEquals(expected, latest.wallpapers.size());
        }
        // page holds the next page to ask for, which is 4 after three pages, and hasMore is now
        // false.
        assertEquals(4, latest.page);
        assertFalse(latest.hasMore);
    }

    @Test
    public void pullToRefreshLoadsPageOneAgainWithoutDuplicates() throws Exception {
        WallpaperMainActivity main = launch();
        LatestFragment latest = latest(main);
        // Loads page 2 first so the refresh has something to replace, and after the refresh only
        // page 1 remains.
        latest.recyclerView.scrollTo(0, 100_000);
        waitFor(() -> latest.wallpapers.size() == 20);
        latest.recyclerView.scrollTo(0, 0);
        drag(latest.swipeRefresh, false);
        waitFor(() -> !latest.swipeRefresh.isRefreshing());
        assertEquals(ids(serverPage("latest?page=1")), ids(latest.wallpapers));

        PopularFragment popular = popular(main);
        drag(popular.swipeRefresh, false);
        // The spinner shows straight after the pull and clears when the reply arrives, after which
        // page is 2.
        assertTrue(popular.swipeRefresh.isRefreshing());
        waitFor(() -> !popular.swipeRefresh.isRefreshing());
        assertEquals(ids(serverPage("popular?page=1")), ids(popular.wallpapers));
        assertEquals(2, popular.page);
    }

    @Test
    public void withoutNetworkNothingIsFetchedUntilResumedWithNetwork() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With the active network removed, startup shows the no-connection toast and fetches
        // nothing. The sleep and idle give any stray request time to land before the list is
        // checked for emptiness.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<WallpaperMainActivity> controller = Robolectric.buildActivity(WallpaperMainActivity.class).setup();
        LatestFragment latest = (LatestFragment) controller.get().fragments[0];
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        idle();
        assertTrue(latest.wallpapers.isEmpty());
        // Restoring the network, then pausing and resuming the activity, fetches the first ten
        // wallpapers.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        controller.pause().resume();
        waitFor(() -> latest.wallpapers.size() == 10);
    }

    @Test
    public void aFailedRequestHidesTheGridAndShowsTheEmptyText() throws Exception {
        LatestFragment latest = latest(launch());
        // Asking for page 0 makes the request fail, after which the grid is hidden and the empty
        // text shows.
        latest.page = 0;
        latest.loadLatest();
        waitFor(() -> !latest.swipeRefresh.isRefreshing());
        assertEquals(View.GONE, latest.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, latest.emptyView.getVisibility());
    }

    @Test
    public void tappingAWallpaperOpensTheFullViewOnIt() throws Exception {
        WallpaperMainActivity main = launch();
        LatestFragment latest = latest(main);
        WallpaperFullActivity full = open(main, images(latest.recyclerView).get(3)).get();
        // For both latest and popular, the full view shares the grid's list object and opens on
        // the tapped position.
        assertSame(latest.wallpapers, full.wallpapers);
        assertEquals(3, full.pager.getCurrentItem());

        PopularFragment popular = popular(main);
        full = open(main, images(popular.recyclerView).get(1)).get();
        assertSame(popular.wallpapers, full.wallpapers);
        assertEquals(1, full.pager.getCurrentItem());
    }
}
