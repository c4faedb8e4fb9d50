/*
 * Robolectric tests that drive WallpaperMainActivity through helpers inherited from Support. They
 * launch it, compare the latest grid's first page with the server data and switch tabs. They
 * answer the permission prompt and open a wallpaper in WallpaperFullActivity. The later tests
 * check how the ad configuration in the static Constant.adsModel decides whether banner and native
 * ad views appear and follow the activity's lifecycle. Because Constant.adsModel is shared static
 * state, the ad tests clear or overwrite it at a known point before the full-screen activity reads
 * it.
 */
package com.syvotix.faithhdwallpaper;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.FrameLayout;

import ads.AdView;

import app.wallpaper.ui.LatestFragment;

import com.google.gson.Gson;
import com.syvotix.faithhdwallpaper.models.AdsModel;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import tasks.TaskHandle;

public class WallpaperMainActivityTest extends Support {
    @Test
    public void launcherShowsLatestFirstPageAndSwitchesTabs() throws Exception {
        WallpaperMainActivity main = launch();
        LatestFragment latest = latest(main);
        assertEquals(ids(serverPage("latest?page=1")), ids(latest.wallpapers));
        assertEquals(10, images(latest.recyclerView).size());
        int[] tabs = {R.id.tab_latest, R.id.tab_popular, R.id.tab_favorite, R.id.tab_recent, R.id.tab_storage};
        // Tabs are clicked from last to first so that every click really switches fragments,
        // including the final one back to Latest, which is already shown after launch. The order
        // of the tabs array must match the order of main.fragments.
        for (int index = tabs.length - 1; index >= 0; index--) {
            main.findViewById(tabs[index]).performClick();
            assertSame(main.fragments[index], main.getFragmentManager().findFragmentById(R.id.container));
            assertTrue(main.fragments[index].isResumed());
        }
    }

    @Test
    public void onlyTheFirstStartChecksTheReferrer() throws Exception {
        WallpaperMainActivity main = launch();
        // Waits until the first run has stored isLoaded in the PREFERENCE file, so the second
        // launch sees the flag. The log is cleared only after that, so only the second launch's
        // messages are checked.
        waitFor(() -> main.getSharedPreferences("PREFERENCE", 0).getBoolean("isLoaded", false));
        ShadowLog.clear();
        launch();
        idle();
        assertTrue(ShadowLog.getLogsForTag("Install_Reffer").isEmpty());
    }

    @Test
    public void deniedPermissionsOfferSettingsOrCancel() throws Exception {
        WallpaperMainActivity main = launch();
        answerPermissions(main, false);
        // The negative button only cancels, so no activity may be started afterwards.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(nextStarted(main));

        WallpaperMainActivity again = launch();
        answerPermissions(again, false);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = nextStarted(again);
        // The positive button opens this app's page in system settings, chosen by a package: Uri
        // with the app id.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.syvotix.faithhdwallpaper", settings.getDataString());
    }

    @Test
    public void adsConfigOnShowsBannerAndNativeAdStandIns() throws Exception {
        // Cleared so that the wait below passes only once this launch has set the config again.
        Constant.adsModel = null;
        WallpaperMainActivity main = launch();
        waitFor(() -> Constant.adsModel != null);
        ActivityController<WallpaperFullActivity> controller = open(main, images(latest(main).recyclerView).get(0));
        WallpaperFullActivity full = controller.get();
        AdView banner = (AdView) ((FrameLayout) full.findViewById(R.id.adView)).getChildAt(0);
        assertEquals("stand-in-banner", banner.adUnitId);
        // The banner must follow the activity's pause and resume.
        controller.pause();
        assertTrue(banner.paused);
        controller.resume();
        assertFalse(banner.paused);

        // The favourite button opens a dialog whose ad placeholder holds exactly one native ad
        // view while ads are on.
        full.favoriteButton.performClick();
        assertEquals(1, ((FrameLayout) ShadowDialog.getLatestDialog().findViewById(R.id.fl_adplaceholder)).getChildCount());
        TaskHandle nativeAd = full.pendingTask;
        // Destroying the activity must destroy both the banner and the native ad kept in
        // pendingTask.
        controller.pause().stop().destroy();
        assertTrue(banner.destroyed);
        assertTrue(nativeAd.destroyed);
    }

    @Test
    public void adsConfigOffShowsNoAdView() throws Exception {
        WallpaperMainActivity main = launch();
        waitFor(() -> Constant.adsModel != null);
        // The override comes after the wait, so a config still loading from the launch cannot
        // replace status false before WallpaperFullActivity reads it.
        Constant.adsModel = new Gson().fromJson("{\"status\":false}", AdsModel.class);
        WallpaperFullActivity full = open(main, images(latest(main).recyclerView).get(0)).get();
        assertEquals(0, ((FrameLayout) full.findViewById(R.id.adView)).getChildCount());
        full.favoriteButton.performClick();
        assertEquals(0, ((FrameLayout) ShadowDialog.getLatestDialog().findViewById(R.id.fl_adplaceholder)).getChildCount());
        // With ads off no native ad is requested, so nothing is left pending to destroy.
        assertNull(full.pendingTask);
    }
}
