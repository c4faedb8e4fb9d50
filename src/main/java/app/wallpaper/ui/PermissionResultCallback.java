/*
 * Reloads StorageFragment's gallery through loadGallery: from b only on a result code check, and
 * from c with no condition. Any exception is printed rather than propagated. StorageFragment uses
 * it as its refresh listener and for settingsLauncher.
 */
package app.wallpaper.ui;

import android.app.Activity;

import B0.j_2;

import f.a_2;
import f.b_2;

public final class PermissionResultCallback implements j_2, b_2 {

    public final StorageFragment fragment;

    public PermissionResultCallback(StorageFragment storageFragment) {

        this.fragment = storageFragment;
    }

    @Override
    public final void b(Object obj) {

        // The gallery reloads only on RESULT_OK, and every other result is ignored.
        if (((a_2) obj).n == Activity.RESULT_OK) {

            try {
                fragment.loadGallery();
            } catch (Exception e2) {

                e2.printStackTrace();

            }
        }
    }

    @Override
    public final void c() {

        try {
            fragment.loadGallery();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
