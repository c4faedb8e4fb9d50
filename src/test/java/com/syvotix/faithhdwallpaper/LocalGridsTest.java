/*
 * Covers the grids kept on the device, favourites and recently viewed, as the full view fills
 * them. Favourites are toggled from the full view's button or by a double tap, and viewing a page
 * records it in recent. Returning from the full view with RESULT_OK makes the favourite grid drop
 * what was unfavourited.
 */
package com.syvotix.faithhdwallpaper;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import app.wallpaper.ui.FavoriteFragment;
import app.wallpaper.ui.LatestFragment;
import app.wallpaper.ui.RecentFragment;

import database.DatabaseHelper;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import utils.AppState;

public class LocalGridsTest extends Support {
    /**
     * Gives the drawable resource an image was created from, so icon state can be asserted.
     */
    static int resourceOf(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void favouriteButtonTogglesBothWaysAndTheFavoriteTabListsNewestFirst() throws Exception {
        WallpaperMainActivity main = launch();
        LatestFragment latest = latest(main);
        WallpaperFullActivity full = open(main, images(latest.recyclerView).get(0)).get();
        String first = latest.wallpapers.get(0).getId();
        String second = latest.wallpapers.get(1).getId();
        // After one click the first wallpaper is a favourite, and both the button's left icon and
        // imageView show the on icon.
        full.saveButton.performClick();
        assertTrue(full.optionsHelper.isFavourite(first));
        assertEquals(R.drawable.ic_favourite_on, resourceOf(full.saveButton.getCompoundDrawables()[0]));
        assertEquals(R.drawable.ic_favourite_on, resourceOf(full.imageView.getDrawable()));
        // On the second page, two clicks turn the favourite on and then off, and a third click
        // turns it on again, so it becomes a favourite after the first.
        full.pager.setCurrentItem(1);
        full.saveButton.performClick();
        full.saveButton.performClick();
        assertFalse(full.optionsHelper.isFavourite(second));
        assertEquals(R.drawable.ic_favourite_off, resourceOf(full.saveButton.getCompoundDrawables()[0]));
        full.saveButton.performClick();

        main.findViewById(R.id.tab_favorite).performClick();
        FavoriteFragment favorite = (FavoriteFragment) main.fragments[2];
        // The favourite tab lists newest first, so the second wallpaper comes before the first.
        assertEquals(asList(second, first), ids(favorite.wallpapers));
        assertEquals(2, images(favorite.recyclerView).size());

        images(favorite.recyclerView).get(0).performClick();
        Intent request = nextStarted(main);
        // Opened from the favourite grid, the full view works on that same list object, passed
        // through AppState.
        WallpaperFullActivity fromFavorite = Robolectric.buildActivity(WallpaperFullActivity.class, request).setup().get();
        assertSame(favorite.wallpapers, fromFavorite.wallpapers);
        // Unfavouriting the second wallpaper and returning RESULT_OK makes the favourite grid
        // reload with only the first.
        fromFavorite.saveButton.performClick();
        fromFavorite.backButton.performClick();
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals(asList(first), ids(favorite.wallpapers));
    }

    @Test
    public void doubleTapTogglesTheFavourite() throws Exception {
        WallpaperMainActivity main = launch();
        LatestFragment latest = latest(main);
        WallpaperFullActivity full = open(main, images(latest.recyclerView).get(2)).get();
        View page = images(full.pager).get(0);
        // Down, up, down, up, each 60 ms apart, makes a double tap on the shown page.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(60));
            touch(page, action, 100, 100);
        }
        assertTrue(full.optionsHelper.isFavourite(latest.wallpapers.get(2).getId()));
    }

    @Test
    public void viewedWallpapersListInRecentNewestFirst() throws Exception {
        WallpaperMainActivity main = launch();
        LatestFragment latest = latest(main);
        WallpaperFullActivity full = open(main, images(latest.recyclerView).get(2)).get();
        // Opening on page 2 and then viewing page 4 records both, and the recent tab lists them
        // newest first.
        full.pager.setCurrentItem(4);
        main.findViewById(R.id.tab_recent).performClick();
        RecentFragment recent = (RecentFragment) main.fragments[3];
        List<String> shown = ids(latest.wallpapers);
        assertEquals(asList(shown.get(4), shown.get(2)), ids(recent.wallpapers));

        // Viewing page 2 again moves it to the front after a refresh, without adding a second
        // entry.
        full.pager.setCurrentItem(2);
        drag(recent.swipeRefresh, false);
        assertEquals(asList(shown.get(2), shown.get(4)), ids(recent.wallpapers));
        images(recent.recyclerView).get(1).performClick();
        assertEquals(WallpaperFullActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // Tapping recent's second item leaves recent's list and position 1 in AppState for the
        // full view.
        assertSame(recent.wallpapers, AppState.getInstance().wallpapersRef.get());
        assertEquals(1, AppState.getInstance().selectedPosition);
    }

    @Test
    public void emptyTablesShowTheEmptyTextAndFavoriteRefreshReloads() throws Exception {
        WallpaperMainActivity main = launch();
        main.findViewById(R.id.tab_recent).performClick();
        assertEquals(View.VISIBLE, ((RecentFragment) main.fragments[3]).emptyView.getVisibility());
        main.findViewById(R.id.tab_favorite).performClick();
        FavoriteFragment favorite = (FavoriteFragment) main.fragments[2];
        assertEquals(View.VISIBLE, favorite.emptyView.getVisibility());

        // A favourite added straight through the database shows up only after a pull to refresh
        // reloads the grid.
        new DatabaseHelper(main).toggleFavourite(latest(main).wallpapers.get(0));
        drag(favorite.swipeRefresh, false);
        assertEquals(View.GONE, favorite.emptyView.getVisibility());
        assertEquals(1, images(favorite.recyclerView).size());
    }
}
