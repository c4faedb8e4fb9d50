package wallpaper.actions;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.syvotix.faithhdwallpaper.WallpaperMainActivity;

import database.DatabaseHelper;

/** Dialog button handler; any kind other than 0 opens the app's system settings page. */
public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final DatabaseHelper host;

    public SettingsDialogClickListener(DatabaseHelper host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Kind 0 does nothing on click.
        switch (this.kind) {
            case 0:
                break;

            default:
                // Dismissed first, so the dialog does not stay open behind the settings screen.
                dialog.dismiss();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The settings action needs a "package:" URI naming this app, and host.target
                // must be a WallpaperMainActivity or the cast throws.
                Uri uri = Uri.fromParts("package", ((WallpaperMainActivity) host.target).getPackageName(), null);
                intent.setData(uri);
                ((WallpaperMainActivity) host.target).startActivity(intent);
                break;
        }
    }
}
