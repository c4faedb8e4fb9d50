/*
 * Shows the newest 200 rows of the local SQLite table recent as a wallpaper grid. w inflates the
 * layout, builds the DatabaseHelper from M(), sets up the grid and a refresh listener, and calls
 * loadRecent once, printing any exception. loadRecent opens a readable database through
 * database.target and turns each row's _id, image, thumb and tag into a PopularDataModel. It
 * closes the cursor and database, then either attaches a new WallpaperAdapter with a ClickAction
 * of code 7 or shows the empty view.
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

import java.util.ArrayList;

public class RecentFragment extends s_2 {

    public RecyclerView recyclerView;
    public TextView emptyView;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Null before the first load, then reassigned to a new list on every load.
     */
    public ArrayList<PopularDataModel> wallpapers;

    public DatabaseHelper database;

    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_recent, container, false);


        Context context = M();
        // loadRecent depends on this field, so it only works after w.
        database = new DatabaseHelper(context);

        emptyView = view.findViewById(R.id.tv_empty);
        recyclerView = view.findViewById(R.id.recyclerView_recent);
        i();
        GridLayoutManager gridLayoutManager = new GridLayoutManager();
        recyclerView.setLayoutManager(gridLayoutManager);

        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeRefresh.setOnRefreshListener(new DatabaseHelper(9, this));

        // An exception from the first load is printed, and the view is returned regardless.
        try {
            loadRecent();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    public final void loadRecent() {

        ArrayList<PopularDataModel> list = new ArrayList<>();
        // database.target must be a SQLiteOpenHelper, or the cast throws ClassCastException.
        SQLiteDatabase readableDatabase = ((SQLiteOpenHelper) database.target).getReadableDatabase();
        if (readableDatabase != null) {
            // Highest id first, capped at 200 rows; with 250 rows, the 50 lowest ids are left out.
            Cursor cursor = readableDatabase.rawQuery("select * from recent order by id desc limit 200", null);
            // An empty result skips the loop; moveToFirst would also return false in that case.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // A missing column makes getColumnIndexOrThrow throw IllegalArgumentException,
                    // which ends the load before the spinner or views are updated.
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
            // Closed after each read, whether rows were found or not.
            cursor.close();
            readableDatabase.close();
        }
        wallpapers = list;
        // Stops the spinner for both outcomes.
        swipeRefresh.setRefreshing(false);

        if (wallpapers != null && !wallpapers.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            WallpaperAdapter adapter = new WallpaperAdapter(L(), wallpapers, new ClickAction(7, this), 0);
            recyclerView.setAdapter(adapter);
        } else {
            // An empty result leaves any earlier adapter attached behind the empty view.
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
