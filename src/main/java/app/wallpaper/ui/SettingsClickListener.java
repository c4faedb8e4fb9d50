/*
 * Dialog button handler reaching StorageFragment through the DatabaseHelper's target. Type 0 does
 * nothing; any other type dismisses the dialog and opens the system app-details settings screen
 * for this app's package.
 */
package app.wallpaper.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import database.DatabaseHelper;

public final class SettingsClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final DatabaseHelper owner;


    public SettingsClickListener(DatabaseHelper databaseHelper, int i) {

        this.type = i;
        this.owner = databaseHelper;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        switch (this.type) {

            case 0:
                break;
            default:
                dialogInterface.dismiss();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // owner.target must be a StorageFragment, or the cast throws ClassCastException.
                StorageFragment storageFragment = (StorageFragment) owner.target;
                // Uri.fromParts yields a package: URI naming this app, which the settings action
                // opens.
                intent.setData(Uri.fromParts("package", storageFragment.L().getPackageName(), null));
                storageFragment.S(intent);
        }
    }
}
