/*
 * Two roles share this class, told apart by the constructor used. The Context constructor wraps an
 * SQLiteOpenHelper and serves the favorite and recent queries. The (kind, target) constructor
 * makes a callback whose methods switch on kind and cast target to the matching screen. Calling a
 * table method on a callback instance, or a callback method on the database instance, fails at the
 * cast.
 */
package database;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import adapter.WallpaperAdapter;

import app.wallpaper.ui.FavoriteFragment;
import app.wallpaper.ui.LatestFragment;
import app.wallpaper.ui.RecentFragment;
import app.wallpaper.ui.SettingsClickListener;
import app.wallpaper.ui.StorageFragment;

import com.syvotix.faithhdwallpaper.WallpaperFullActivity;
import com.syvotix.faithhdwallpaper.models.PopularDataModel;

import java.util.Map;

import B0.j_2;
import f.b_2;
import utils.AppState;
import wallpaper.actions.SettingsDialogClickListener;

/**
 * Made with a Context, the app's database: {@code target} is the SQLiteOpenHelper of the tables
 * favorite and recent. Made with a kind and a target, a listener: 5 the full view's permission
 * result, 6 the main activity's, 7 a Favorite grid tap, 8 the Latest pull to refresh, 9 the Recent
 * pull to refresh, 10 the Storage permission result.
 */
public final class DatabaseHelper implements b_2, j_2, WallpaperAdapter.OnItemClickListener {
    public final int kind;
    public final Object target;

    public DatabaseHelper(Context context) {
        this.kind = 0;
        // This is version 1 with an empty onUpgrade. A schema change needs a higher version and
        // upgrade steps, or existing installs keep the old tables.
        this.target = new SQLiteOpenHelper(context, "wallpapers.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String table : new String[]{"favorite", "recent"}) {
                    // id is the row's own key and grows with each insert. _id holds the wallpaper
                    // id that every query matches on.
                    db.execSQL("create table " + table + " (id integer primary key autoincrement, _id text, image text, thumb text, tag text)");
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public DatabaseHelper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public boolean isFavourite(String id) {
        // moveToFirst is true when at least one row matches. try-with-resources closes the cursor.
        try (Cursor cursor = ((SQLiteOpenHelper) target).getReadableDatabase()
                .rawQuery("select id from favorite where _id = ?", new String[]{id})) {
            return cursor.moveToFirst();
        }
    }

    /** Removes the wallpaper from the favourites when it is there, else adds it. */
    public void toggleFavourite(PopularDataModel wallpaper) {
        SQLiteDatabase db = ((SQLiteOpenHelper) target).getWritableDatabase();
        // delete returns the number of rows removed. A count of 1 means the wallpaper was a
        // favourite and is now off. A count of 0 means it was absent, so it is inserted.
        if (db.delete("favorite", "_id = ?", new String[]{wallpaper.getId()}) == 0) {
            db.insert("favorite", null, values(wallpaper));
        }
    }

    /** Records the wallpaper as the newest in recent, once. */
    public void addRecent(PopularDataModel wallpaper) {
        SQLiteDatabase db = ((SQLiteOpenHelper) target).getWritableDatabase();
        // Deleting first keeps one row per wallpaper. The insert then gives that row a new id,
        // higher than every other row's, so viewing an old wallpaper again moves it to the newest
        // position.
        db.delete("recent", "_id = ?", new String[]{wallpaper.getId()});
        db.insert("recent", null, values(wallpaper));
    }

    private static ContentValues values(PopularDataModel wallpaper) {
        ContentValues values = new ContentValues();
        values.put("_id", wallpaper.getId());
        values.put("image", wallpaper.getImage());
        values.put("thumb", wallpaper.getThumb());
        values.put("tag", wallpaper.getTag());
        return values;
    }

    /** A permission result: a map of permission to granted. */
    @Override
    public void b(Object result) {
        Map<?, ?> permissions = (Map<?, ?>) result;
        // Access counts as granted only when the map is non-empty and no value is false. For
        // example, {A=true, B=false} gives false, and an empty map also gives false.
        boolean granted = !permissions.isEmpty() && !permissions.containsValue(false);
        switch (kind) {
            case 5:
                if (granted) {
                    WallpaperFullActivity activity = (WallpaperFullActivity) target;
                    // When granted, the action the full view held in counter runs again; a denial
                    // does nothing.
                    activity.handleAction(activity.counter);
                }
                break;
            case 10:
                StorageFragment storageFragment = (StorageFragment) target;
                if (granted) {
                    storageFragment.loadGallery();
                } else {
                    // Kind 10 loads the gallery when granted. On denial it shows the same Settings
                    // dialog as the default branch, with SettingsClickListener buttons.
                    showSettingsDialog(storageFragment.L(), new SettingsClickListener(this, 1), new SettingsClickListener(this, 0));
                }
                break;
            default:
                if (!granted) {
                    // The default branch, reached by kind 6, uses target as the dialog's Context,
                    // so target must be an activity.
                    showSettingsDialog((Context) target, new SettingsDialogClickListener(this, 1), new SettingsDialogClickListener(this, 0));
                }
                break;
        }
    }

    private static void showSettingsDialog(Context context, DialogInterface.OnClickListener settings, DialogInterface.OnClickListener cancel) {
        new AlertDialog.Builder(context)
                .setTitle("Permission needed")
                .setMessage("Saved wallpapers need the storage permission; allow it in Settings.")
                .setPositiveButton("Settings", settings)
                .setNegativeButton("Cancel", cancel)
                .show();
    }

    /** A pull to refresh. */
    @Override
    public void c() {
        switch (kind) {
            case 8:
                LatestFragment latestFragment = (LatestFragment) target;
                // Latest resets in this order: empty the list, call the adapter's d(), restart
                // from page 1 and reopen paging, then load. NextPageScrollListener sends page as
                // it finds it, so page must be back at 1 before loading.
                latestFragment.wallpapers.clear();
                latestFragment.adapter.d();
                latestFragment.page = 1;
                latestFragment.hasMore = true;
                latestFragment.loadLatest();
                break;
            default:
                ((RecentFragment) target).loadRecent();
                break;
        }
    }

    /** A Favorite grid tap: the full view opens for a result, so the grid reloads on return. */
    @Override
    public void onItemClick(int position) {
        FavoriteFragment favoriteFragment = (FavoriteFragment) target;
        favoriteFragment.permissionLauncher.a(AppState.openWallpaper(favoriteFragment.L(), favoriteFragment.wallpapers, position));
    }
}
