/*
 * Builds the tab bar and swaps the grid fragments into one container. At start it asks for the ads
 * config, for the install referrer while it has not been loaded, and for any missing permission.
 * TABS and fragments are parallel arrays: the tab id at index i shows the fragment at i, so both
 * must change together. The fragments are created once per activity and reused on every tab
 * switch.
 */
package com.syvotix.faithhdwallpaper;

import android.content.pm.PackageManager;
import android.os.Bundle;

import app.wallpaper.ui.FavoriteFragment;
import app.wallpaper.ui.LatestFragment;
import app.wallpaper.ui.PopularFragment;
import app.wallpaper.ui.RecentFragment;
import app.wallpaper.ui.StorageFragment;

import database.DatabaseHelper;

import e0.s_2;
import f.e_2;
import g.a_2;
import i.o_2;

import network.ServiceLocator;

import permissions.PermissionChecker;

import referrer.InstallReferrerClient;

import ui.ResponseCallback;

import utils.PermissionConstants;

import wallpaper.actions.InstallReferrerHandler;

/** The launcher: five tabs, each a grid fragment. */
public class WallpaperMainActivity extends o_2 {
    private static final int[] TABS = {R.id.tab_latest, R.id.tab_popular, R.id.tab_favorite, R.id.tab_recent, R.id.tab_storage};
    public final s_2[] fragments = {new LatestFragment(), new PopularFragment(), new FavoriteFragment(), new RecentFragment(), new StorageFragment()};
    /**
     * The permission result goes to DatabaseHelper kind 6. That kind falls into the default
     * branch, which offers Settings when any permission is denied.
     */
    public final e_2 permissionLauncher = x.c("activity_rq#" + w.getAndIncrement(), this, new a_2(), new DatabaseHelper(6, this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_main);
        for (int tab = 0; tab < TABS.length; tab++) {
            // A fresh copy is taken on each pass because the lambda can only capture an
            // effectively final variable.
            int index = tab;
            findViewById(TABS[tab]).setOnClickListener(view -> showTab(index));
        }
        showTab(0);
        // The referrer connection starts only while isLoaded is false or absent in the PREFERENCE
        // file.
        if (!getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("isLoaded", false)) {
            InstallReferrerClient.startConnection(new InstallReferrerHandler(this)::onReferrerConnectionResult);
        }
        ServiceLocator.getInstance().getApiService().getAdsConfig().enqueue(new ResponseCallback(this, 1));
        // One request covers the whole list. The first missing permission launches it, and break
        // stops a second launch.
        for (String permission : PermissionConstants.PERMISSIONS) {
            if (PermissionChecker.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.a(PermissionConstants.PERMISSIONS);
                break;
            }
        }
    }

    public void showTab(int index) {
        for (int tab = 0; tab < TABS.length; tab++) {
            // The selected tab gets the colour value; the others get 0, which clears their
            // background.
            findViewById(TABS[tab]).setBackgroundColor(tab == index ? 0xFF3949AB : 0);
        }
        // commitNow applies the replace at once, before showTab returns.
        getFragmentManager().beginTransaction().replace(R.id.container, fragments[index]).commitNow();
    }
}
