/*
 * Shows up to 200 favorite wallpapers from the local SQLite table favorite in a grid, highest id
 * first. w inflates the layout, creates the DatabaseHelper from M(), wires the grid, empty view
 * and refresh listener, then calls loadFavorites once. loadFavorites reads every row into a new
 * list and stops the refresh spinner. It then either attaches a new WallpaperAdapter over that
 * list or reveals the empty view. The database field is set only in w, so loadFavorites must not
 * run before it.
 */
package app.wallpaper.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvotix.faithhdwallpaper.R;
import com.syvotix.faithhdwallpaper.models.PopularDataModel;

import action.ClickAction;
import adapter.WallpaperAdapter;
import database.DatabaseHelper;

import e0.s_2;
import f.e_2;
import g.b_2;

import java.util.ArrayList;

import listener.RefreshAction;

public class FavoriteFragment extends s_2 {

    public RecyclerView recyclerView;
    public TextView emptyView;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Null until the first load; each load replaces it with a freshly built list.
     */
    public ArrayList<PopularDataModel> wallpapers;

    public DatabaseHelper database;
    public final e_2 permissionLauncher;

    public FavoriteFragment() {
        super();
        this.permissionLauncher = K(new ClickAction(5,this), new b_2());
    }

    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);


        Context context = M();
        database = new DatabaseHelper(context);

        emptyView = view.findViewById(R.id.tv_empty);
        recyclerView = view.findViewById(R.id.recyclerView_favorite);
        i();
        GridLayoutManager gridLayoutManager = new GridLayoutManager();
        recyclerView.setLayoutManager(gridLayoutManager);

        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeRefresh.setOnRefreshListener(new RefreshAction(11, this));

        // A failure while loading is printed and swallowed, so the inflated view is still
        // returned.
        try {
            loadFavorites();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    public final void loadFavorites() {
        // The null check covers the first call from w, when no list exists yet.
        if(wallpapers!=null)
        wallpapers.clear();

        ArrayList<PopularDataModel> list = new ArrayList<>();
        // database.target is cast to SQLiteOpenHelper; any other object there throws
        // ClassCastException.
        SQLiteDatabase readableDatabase = ((SQLiteOpenHelper) database.target).getReadableDatabase();
        if (readableDatabase != null) {
            // With more than 200 favorites, only the 200 highest ids are listed.
            Cursor cursor = readableDatabase.rawQuery("select * from favorite order by id desc limit 200", null);
            // getCount guards an empty table; moveToFirst positions on row one and the loop runs
            // until isAfterLast.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent,
                    // which w catches and prints.
                    String id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                    String image = cursor.getString(cursor.getColumnIndexOrThrow("image"));
                    String thumb = cursor.getString(cursor.getColumnIndexOrThrow("thumb"));
                    String tag = cursor.getString(cursor.getColumnIndexOrThrow("tag"));
                    PopularDataModel model = new PopularDataModel();
                    model.setId(id);
                    model.setImage(image);
                    model.setThumb(thumb);
                    model.setTag(tag);
                    list.add(model);
                    cursor.moveToNext();
                }
            }
            cursor.close();
            readableDatabase.close();
        }
        wallpapers = list;
        swipeRefresh.setRefreshing(false);

        // list is never null here, so only emptiness picks grid or empty view.
        if (wallpapers != null && !wallpapers.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            WallpaperAdapter adapter = new WallpaperAdapter(L(), wallpapers, new DatabaseHelper(7, this), 0);
            recyclerView.setAdapter(adapter);
        } else {
            // With no rows the grid keeps whatever adapter it had; only the empty view changes.
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
