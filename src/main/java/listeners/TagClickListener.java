/*
 * Copies one tag to the clipboard when its view is tapped, and confirms with a short toast.
 */
package listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.syvotix.faithhdwallpaper.WallpaperFullActivity;

/** Kind 2: a tap on a tag copies it to the clipboard. */
public final class TagClickListener implements View.OnClickListener {
    public final WallpaperFullActivity activity;
    public final int kind;
    public final String tag;

    public TagClickListener(WallpaperFullActivity activity, int kind, String tag) {
        this.activity = activity;
        this.kind = kind;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        // The clip is labelled tag; setPrimaryClip replaces whatever the clipboard held before.
        activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("tag", tag));
        Toast.makeText(activity, "Copied to clipboard", Toast.LENGTH_SHORT).show();
    }
}
