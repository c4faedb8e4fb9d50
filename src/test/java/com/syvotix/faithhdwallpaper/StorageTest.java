/*
 * Covers the storage tab, which lists images saved in the download directory. Files are written
 * straight into that directory, and permissions are granted or answered through Support. Deletion
 * goes through the full view's confirm dialog, and the grid reloads when the full view returns.
 */
package com.syvotix.faithhdwallpaper;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.wallpaper.ui.StorageFragment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class StorageTest extends Support {
    /** Saves images as the download action names them, the last one newest. */
    static File[] saved(String... ids) throws Exception {
        // Each file is a copy of a stub image, named after its id with .jpg.
        File[] files = new File[ids.length];
        for (int index = 0; index < ids.length; index++) {
            files[index] = new File(Constant.getDownloadDirectory(RuntimeEnvironment.getApplication()), ids[index] + ".jpg");
            Files.copy(Paths.get("stubs/server/images/red.png"), files[index].toPath());
            // Modification times of 1,000,000 ms, 2,000,000 ms and so on make each later id newer.
            // For 7 and 9, 9 is the newest.
            files[index].setLastModified(1_000_000L * (index + 1));
        }
        return files;
    }

    /**
     * Switches to the storage tab, fragment 4.
     */
    static StorageFragment storage(WallpaperMainActivity main) {
        main.findViewById(R.id.tab_storage).performClick();
        return (StorageFragment) main.fragments[4];
    }

    @Test
    public void grantedStorageListsSavedImagesNewestFirstAndRefreshReloads() throws Exception {
        grantStorage();
        File[] files = saved("7", "9");
        StorageFragment storage = storage(launch());
        waitFor(() -> storage.items != null && storage.items.size() == 2);
        // Items are listed newest first, the progress bar is hidden, and there is one thumbnail
        // per item.
        assertEquals(asList("9", "7"), ids(storage.items));
        assertEquals(View.GONE, storage.progressBar.getVisibility());
        assertEquals(2, images(storage.recyclerView).size());
        // With both files gone, a pull to refresh ends on the empty text.
        files[0].delete();
        files[1].delete();
        drag(storage.swipeRefresh, false);
        waitFor(() -> storage.emptyView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void withoutPermissionStorageAsksAndOffersSettingsWhenDenied() throws Exception {
        WallpaperMainActivity main = launch();
        StorageFragment storage = storage(main);
        answerPermissions(main, false);
        // After a denial an alert offers to open settings, and its negative button starts nothing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(nextStarted(main));

        storage.loadGallery();
        answerPermissions(main, false);
        // The alert's positive button opens the app details settings for this package.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = nextStarted(main);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.syvotix.faithhdwallpaper", settings.getDataString());

        // Granting on the third try lists the directory, which is empty, so the empty text shows.
        storage.loadGallery();
        answerPermissions(main, true);
        waitFor(() -> storage.emptyView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void deleteAsksFirstThenRemovesTheFileAndTheGridReloadsOnReturn() throws Exception {
        grantStorage();
        File[] files = saved("7", "9");
        WallpaperMainActivity main = launch();
        StorageFragment storage = storage(main);
        waitFor(() -> storage.items != null && storage.items.size() == 2);
        // The first item is 9, which is files[1].
        images(storage.recyclerView).get(0).performClick();
        Intent request = nextStarted(main);
        WallpaperFullActivity full = Robolectric.buildActivity(WallpaperFullActivity.class, request).setup().get();

        full.favoriteButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // favoriteButton asks for confirmation first, and cancel keeps the file and both list
        // entries.
        assertEquals("You want to delete this wallpaper?", ((TextView) dialog.findViewById(R.id.title)).getText());
        dialog.findViewById(R.id.cancel).performClick();
        assertTrue(files[1].exists());
        assertEquals(2, full.wallpapers.size());

        full.favoriteButton.performClick();
        // OK deletes the file and removes it from the shared list, leaving 7.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertFalse(files[1].exists());
        assertEquals(asList("7"), ids(full.wallpapers));
        full.backButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(full).getResultCode());
        // Returning RESULT_OK to main makes the storage grid reload with one item.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        waitFor(() -> storage.items.size() == 1 && images(storage.recyclerView).size() == 1);
    }
}
