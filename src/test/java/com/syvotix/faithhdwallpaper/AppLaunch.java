/*
 * Runs the app once against the local wallpaper server and reports what it shows rather than
 * asserting anything. It prints the server address, the tab titles and the first grid's entries,
 * and saves a PNG of the whole window.
 */
package com.syvotix.faithhdwallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.wallpaper.ui.LatestFragment;

import com.syvotix.faithhdwallpaper.models.PopularDataModel;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;

/** Starts the app under Robolectric against the server stand-in: mvn -q test -Dtest=AppLaunch */
public class AppLaunch extends Support {
    @Test
    public void start() throws Exception {
        System.out.println("Server stand-in at " + System.getProperty("wallpaper.server.url"));
        WallpaperMainActivity activity = launch();
        LatestFragment latest = latest(activity);
        List<ImageView> thumbs = images(latest.recyclerView);
        // Waits until every thumbnail has a drawable, so the screenshot shows loaded images rather
        // than blank cells.
        waitFor(() -> thumbs.stream().allMatch(image -> image.getDrawable() != null));

        ViewGroup tabs = activity.findViewById(R.id.tabs);
        StringBuilder tabNames = new StringBuilder("Tabs:");
        // Each tab child is read as a TextView, and the line prints in the form Tabs: [A] [B].
        for (int index = 0; index < tabs.getChildCount(); index++) {
            tabNames.append(" [").append(((TextView) tabs.getChildAt(index)).getText()).append(']');
        }
        System.out.println(tabNames);
        System.out.println("Latest grid, " + latest.wallpapers.size() + " wallpapers:");
        for (PopularDataModel wallpaper : latest.wallpapers) {
            System.out.println("  #" + wallpaper.getId() + "  " + wallpaper.getTag() + "  " + wallpaper.getThumb());
        }

        View decor = activity.getWindow().getDecorView();
        // The decor view is drawn into a bitmap of its own size, and the native graphics mode set
        // on Support makes this produce real pixels. The quality of 100 has no effect because PNG
        // is lossless.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}
