/*
 * Builds one page per entry of activity.wallpapers. Each page inflates item_pager, loads its
 * wallpaper into imageView_scroll with Glide, and attaches a new ImageTouchListener so gestures
 * reach GestureHandler. The page count is read live from the list, and the object returned by
 * instantiateItem is the inflated view itself, which isViewFromObject compares against and
 * destroyItem removes.
 */
package wallpaper.actions;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.syvotix.faithhdwallpaper.R;
import com.syvotix.faithhdwallpaper.WallpaperFullActivity;
import com.syvotix.faithhdwallpaper.models.PopularDataModel;

import java.io.File;

import h1.h_2;
import pager.BasePagerAdapter;

public final class WallpaperPagerAdapter extends BasePagerAdapter {
    public final WallpaperFullActivity activity;
    public final LayoutInflater inflater;

    public WallpaperPagerAdapter(WallpaperFullActivity activity) {
        super();
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return activity.wallpapers.size();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container explicitly below.
        View wrapper = inflater.inflate(R.layout.item_pager, container, false);
        ImageView imageView = wrapper.findViewById(R.id.imageView_scroll);
        // Remote images load from their URL, saved ones from the local file.
        Uri uri;
        // A path containing "http" is parsed as a URL; anything else is treated as a file path.
        if (((PopularDataModel) activity.wallpapers.get(position)).getImage().contains("http")) {
            uri = Uri.parse(((PopularDataModel) activity.wallpapers.get(position)).getImage());
        } else {
            uri = Uri.fromFile(new File(((PopularDataModel) activity.wallpapers.get(position)).getImage()));
        }

        RequestBuilder loader = Glide.get(activity).requestManagerRetriever
                .get(activity)
                .load(uri);
        ((RequestBuilder) ((RequestBuilder) loader.v(new h_2())).l()).into(imageView);
        // Every page's listener acts on the pager's current item, not on this position, so
        // gestures always apply to the page being shown.
        imageView.setOnTouchListener(new ImageTouchListener(this));
        container.addView(wrapper);
        return wrapper;
    }

    @Override
    public void destroyItem(ViewGroup container, Object object) {
        // The cast requires the root of item_pager to be a LinearLayout.
        container.removeView((LinearLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public int getItemPosition() {
        return -2;
    }
}
