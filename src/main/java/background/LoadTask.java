/*
 * Does file work off the main thread for two callers, and kind picks the branch in every method.
 * The constructor reads the inputs on the calling thread: the full view's current wallpaper and
 * bitmap, or the download directory. doInBackground then touches only files and returns a Boolean
 * for a save or a list for a listing. onPostExecute casts that result back by the same kind and
 * updates the UI. The listing task also becomes the Storage grid's tap listener, reading the list
 * it stored into the fragment.
 */
package background;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import adapter.WallpaperAdapter;

import app.wallpaper.ui.StorageFragment;

import com.syvotix.faithhdwallpaper.Constant;
import com.syvotix.faithhdwallpaper.WallpaperFullActivity;
import com.syvotix.faithhdwallpaper.models.PopularDataModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import utils.AppState;

/**
 * Kind 1 saves the full view's bitmap as {@code <id>.jpg} in the download directory; kind 2 lists
 * that directory, newest first, into the Storage grid, whose taps it then opens for a result.
 */
public final class LoadTask extends AsyncTask<Object, Void, Object> implements WallpaperAdapter.OnItemClickListener {
    public final int kind;
    public final Object target;
    private final File file;
    private final Bitmap bitmap;

    public LoadTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        // file and bitmap are fixed here, at construction. A later page change in the full view
        // does not change what gets saved.
        if (kind == 1) {
            WallpaperFullActivity activity = (WallpaperFullActivity) target;
            PopularDataModel wallpaper = (PopularDataModel) activity.wallpapers.get(activity.pager.getCurrentItem());
            this.file = new File(Constant.getDownloadDirectory(activity), wallpaper.getId() + ".jpg");
            this.bitmap = activity.bitmap;
        } else {
            this.file = Constant.getDownloadDirectory(((StorageFragment) target).M());
            this.bitmap = null;
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        if (kind == 1) {
            // A null bitmap, left by a failed image load, returns false and leads to the error
            // toast.
            if (bitmap == null) {
                return false;
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Quality 100 is the JPEG maximum. compress returns false when encoding fails, and
                // try-with-resources closes the stream in every case.
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                return false;
            }
        }
        // Only names ending in .jpg or .png are kept; other files in the directory are skipped.
        File[] files = file.listFiles((directory, name) -> name.endsWith(".jpg") || name.endsWith(".png"));
        // The list is sorted newest first: a later lastModified sorts ahead once the comparator is
        // reversed.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
        ArrayList<PopularDataModel> saved = new ArrayList<>();
        for (File image : files) {
            PopularDataModel wallpaper = new PopularDataModel();
            // The id is the name up to its last dot. For example, 1234.jpg gives 1234, and a.b.png
            // gives a.b.
            wallpaper.setId(image.getName().substring(0, image.getName().lastIndexOf('.')));
            // image and thumb both hold the absolute path. The missing http is how the adapter and
            // PageChangeListener tell a saved file from a server wallpaper.
            wallpaper.setImage(image.getAbsolutePath());
            wallpaper.setThumb(image.getAbsolutePath());
            wallpaper.setTag("");
            saved.add(wallpaper);
        }
        return saved;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (kind == 1) {
            WallpaperFullActivity activity = (WallpaperFullActivity) target;
            activity.dismissProgress();
            Toast.makeText(activity, (Boolean) result ? "Wallpaper saved" : "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
            return;
        }
        StorageFragment fragment = (StorageFragment) target;
        // The fragment may have been removed while the listing ran; in that case none of its views
        // are touched.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.items = (ArrayList) result;
        fragment.progressBar.setVisibility(View.GONE);
        fragment.swipeRefresh.setRefreshing(false);
        fragment.emptyView.setVisibility(fragment.items.isEmpty() ? View.VISIBLE : View.GONE);
        fragment.recyclerView.setVisibility(fragment.items.isEmpty() ? View.GONE : View.VISIBLE);
        // paged 0 means the Storage grid gets no footer. This task receives the grid's taps.
        fragment.recyclerView.setAdapter(new WallpaperAdapter(fragment.L(), fragment.items, this, 0));
    }

    @Override
    public void onItemClick(int position) {
        StorageFragment fragment = (StorageFragment) target;
        // The full view is opened through settingsLauncher, so the fragment gets a result when it
        // closes.
        fragment.settingsLauncher.a(AppState.openWallpaper(fragment.L(), fragment.items, position));
    }
}
