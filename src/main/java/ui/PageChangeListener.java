/*
 * b(int) runs on every page selection of the full view's pager and reads the wallpaper at that
 * position from the activity's list.
 */
package ui;

import androidx.viewpager.widget.ViewPager;

import com.syvotix.faithhdwallpaper.R;
import com.syvotix.faithhdwallpaper.WallpaperFullActivity;
import com.syvotix.faithhdwallpaper.models.PopularDataModel;

import graphics.DrawableUtils;

/** A page selected: the favourite icon follows the table, and a server wallpaper goes into recent. */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final WallpaperFullActivity activity;

    public PageChangeListener(WallpaperFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(int position) {
        PopularDataModel wallpaper = (PopularDataModel) activity.wallpapers.get(position);
        // The favorite table is queried on every selection, so the icon shows the stored state
        // even after a toggle made on another page.
        boolean favourite = activity.optionsHelper.isFavourite(wallpaper.getId());
        activity.saveButton.setIcon(DrawableUtils.getDrawable(activity, favourite ? R.drawable.ic_favourite_on : R.drawable.ic_favourite_off));
        // Saved files hold a path without http, so viewing one never adds a row to recent.
        if (wallpaper.getImage().contains("http")) {
            activity.optionsHelper.addRecent(wallpaper);
        }
    }
}
