/*
 * Shows the results of a background LoadTask in a grid, gated on runtime permissions. w wires the
 * views, sets PermissionResultCallback as the refresh listener, then calls loadGallery. The
 * constructor builds permissionLauncher and settingsLauncher by calling K. loadGallery clears
 * items; then, on API 23 and up, it runs LoadTask only when every entry of
 * PermissionConstants.PERMISSIONS is granted, and otherwise launches permissionLauncher with that
 * array.
 */
package app.wallpaper.ui;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvotix.faithhdwallpaper.R;

import database.DatabaseHelper;

import e0.s_2;
import f.e_2;
import g.a_2;
import g.b_2;

import java.util.ArrayList;

import background.LoadTask;
import permissions.PermissionChecker;
import utils.PermissionConstants;

public class StorageFragment extends s_2 {

    /**
     * loadGallery clears it only when it is non-null.
     */
    public ArrayList items;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView emptyView;
    public SwipeRefreshLayout swipeRefresh;
    public final e_2 permissionLauncher;
    public final e_2 settingsLauncher;

    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_storage, container, false);


        emptyView = view.findViewById(R.id.tv_empty);
        recyclerView = view.findViewById(R.id.recyclerView_storage);
        i();

        GridLayoutManager gridLayoutManager = new GridLayoutManager();
        recyclerView.setLayoutManager(gridLayoutManager);

        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        progressBar = view.findViewById(R.id.progressBar);

        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        swipeRefresh.setOnRefreshListener(new PermissionResultCallback(this));

        // An exception from the first load is printed so the inflated view is still returned.
        try {
            loadGallery();
        } catch (Exception e3) {
            e3.printStackTrace();
        }

        return view;
    }
    /**
     * Both launchers are created during construction: permissionLauncher pairs a DatabaseHelper of
     * code 10 with a_2, and settingsLauncher pairs a PermissionResultCallback with b_2.
     */
    public StorageFragment() {

        this.permissionLauncher = this.K(new DatabaseHelper(10, this), new a_2());
        this.settingsLauncher = this.K(new PermissionResultCallback(this), new b_2());
    }

    public final void loadGallery() {
        if(items!=null)
         items.clear();

        // Below API 23 permissions are granted at install time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            new LoadTask(2,this).execute(new Void[0]);
            return;
        }

        // Ends true only if every permission is granted; with two entries and one denied, the loop
        // leaves it false and the whole array is requested.
        boolean verify = true;

        for (String permission : PermissionConstants.PERMISSIONS) {

            if (PermissionChecker.checkSelfPermission(M(), permission) != PackageManager.PERMISSION_GRANTED) {
                verify = false;
            }
        }

        if (verify) {
            // Same LoadTask with code 2 as the pre-API-23 path.
            new LoadTask(2,this).execute(new Void[0]);
        } else {
            this.permissionLauncher.a(PermissionConstants.PERMISSIONS);
        }
    }
}
