/*
 * Feeds a RecyclerView grid of wallpaper thumbs from a PopularDataModel list, loads each thumb
 * with Glide and passes taps to an OnItemClickListener. The list reference is kept as given, not
 * copied. An owner that clears or appends to it changes what this adapter shows. paged only
 * decides whether a footer slot follows the last item.
 */
package adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syvotix.faithhdwallpaper.models.PopularDataModel;

import java.io.File;
import java.util.ArrayList;

/**
 * The thumbs of a grid; a tap hands the position to the listener. With paged 1 the grid ends in a
 * footer at {@code items.size()} that takes the whole row, under the more-pages layout.
 */
public final class WallpaperAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final ArrayList<PopularDataModel> items;
    public final OnItemClickListener listener;
    public final int paged;

    public WallpaperAdapter(Activity activity, ArrayList<PopularDataModel> items, OnItemClickListener listener, int paged) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        this.paged = paged;
    }

    @Override
    public int getItemCount() {
        // With paged 1, one extra slot follows the items. For example, 20 wallpapers give a count
        // of 21, and slot 20 becomes the footer.
        return paged == 1 ? items.size() + 1 : items.size();
    }

    @Override
    public View onCreateView(ViewGroup parent, int position) {
        // Sizes are given in dp and scaled by density. At density 2.0 the footer's 48 becomes 96
        // px and a thumb's 160 becomes 320 px.
        float density = activity.getResources().getDisplayMetrics().density;
        // The footer check must come before items.get, because position items.size() has no item
        // behind it.
        if (position == items.size()) {
            View footer = new View(activity);
            footer.setMinimumHeight((int) (48 * density));
            return footer;
        }
        String thumb = items.get(position).getThumb();
        ImageView imageView = new ImageView(activity);
        imageView.setMinimumHeight((int) (160 * density));
        imageView.setPadding(2, 2, 2, 2);
        // Server thumbs are URLs. Saved files carry an absolute path as thumb, so anything without
        // http is loaded as a file Uri instead.
        Glide.get(activity).requestManagerRetriever.get(activity)
                .load(thumb.contains("http") ? Uri.parse(thumb) : Uri.fromFile(new File(thumb)))
                .l()
                .into(imageView);
        // position is captured when the view is built, so the listener receives that slot's index.
        imageView.setOnClickListener(view -> listener.onItemClick(position));
        return imageView;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
