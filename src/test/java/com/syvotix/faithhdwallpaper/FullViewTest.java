/*
 * Drives the full-screen wallpaper view through its buttons, gestures and permission prompts,
 * opening it the way a user would from a grid. Each test launches the main activity, waits for the
 * latest grid's first page, taps a thumbnail and builds the full view from the intent that tap
 * started. Tests of actions that touch storage grant the permission first.
 */
package com.syvotix.faithhdwallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import app.wallpaper.ui.LatestFragment;
import app.wallpaper.ui.StorageFragment;

import com.syvotix.faithhdwallpaper.models.PopularDataModel;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FullViewTest extends Support {
    /**
     * Opens the full view on the latest grid's item at the given position, so the pager starts on
     * that item.
     */
    static WallpaperFullActivity full(int position) throws Exception {
        WallpaperMainActivity main = launch();
        return open(main, images(latest(main).recyclerView).get(position)).get();
    }

    static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The wallpaper options dialog is recognised by its home-screen button, so other dialogs such
     * as the delete confirmation do not count.
     */
    static boolean optionsShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btn_home_screen) != null;
    }

    static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, MotionEvent.ACTION_UP, 100, 100);
        // Idles 400 ms after each tap so that two taps in a row arrive as separate single taps
        // rather than as a double tap, which toggles the favourite instead.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void pagerSwipesAndTheServersDetailsUpdateTheTags() throws Exception {
        WallpaperMainActivity main = launch();
        LatestFragment latest = latest(main);
        // The server's tag is remembered and the shared list entry is given a wrong tag, so only
        // the details reply requested by the full view can bring the server's tag back.
        String tag = latest.wallpapers.get(0).getTag();
        latest.wallpapers.get(0).setTag("stale");
        WallpaperFullActivity full = open(main, images(latest.recyclerView).get(0)).get();
        waitFor(() -> tag.equals(latest.wallpapers.get(0).getTag()));
        // A leftward drag moves forward one page, from 0 to 1.
        drag(full.pager, true);
        assertEquals(1, full.pager.getCurrentItem());
    }

    @Test
    public void setAsWallpaperAppliesTheImageToTheChosenScreen() throws Exception {
        grantStorage();
        WallpaperFullActivity full = full(0);
        WallpaperManager manager = WallpaperManager.getInstance(full);
        // Pairs each dialog button with the WallpaperManager flag for the screen that button
        // should set.
        int[][] options = {{R.id.btn_home_screen, WallpaperManager.FLAG_SYSTEM}, {R.id.btn_lock_screen, WallpaperManager.FLAG_LOCK}};
        for (int[] option : options) {
            // An id of 0 means nothing has been set for that screen yet, so the later comparison
            // checks a wallpaper that this test set.
            assertEquals(0, manager.getWallpaperId(option[1]));
            full.wallpaperButton.performClick();
            waitFor(FullViewTest::optionsShown);
            ShadowDialog.getLatestDialog().findViewById(option[0]).performClick();
            // The stored wallpaper file is decoded and compared pixel for pixel with the bitmap
            // the full view shows.
            try (InputStream in = new android.os.ParcelFileDescriptor.AutoCloseInputStream(manager.getWallpaperFile(option[1]))) {
                assertTrue(full.bitmap.sameAs(android.graphics.BitmapFactory.decodeStream(in)));
            }
        }
    }

    @Test
    public void downloadSavesOnceThenSaysAlreadySaved() throws Exception {
        grantStorage();
        WallpaperFullActivity full = full(1);
        // shareButton is the button that saves, and the file is named after the wallpaper id with
        // .jpg in the download directory.
        full.shareButton.performClick();
        waitForToast("Wallpaper saved");
        String id = ((PopularDataModel) full.wallpapers.get(1)).getId();
        assertTrue(new File(Constant.getDownloadDirectory(full), id + ".jpg").length() > 0);
        // The second click must find the existing file and not save it again.
        full.shareButton.performClick();
        waitForToast("Already saved this wallpaper");
    }

    @Test
    public void shareSendsTheImageThroughTheFileProvider() throws Exception {
        grantStorage();
        WallpaperFullActivity full = full(0);
        // infoButton starts a chooser, and the test checks the SEND intent wrapped inside it.
        full.infoButton.performClick();
        Intent[] chooser = new Intent[1];
        waitFor(() -> (chooser[0] = nextStarted(full)) != null);
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Both of the two lowest flag bits must be set on the send intent.
        assertEquals(3, send.getFlags() & 3);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = full.getContentResolver().openInputStream(uri)) {
            // The shared stream must be as long as Image_temp.jpg in the share directory, which
            // shows the provider serves that file.
            assertEquals(new File(Constant.getShareDirectory(full), "Image_temp.jpg").length(), in.readAllBytes().length);
        }
    }

    @Test
    public void tagsShowOnceAndCopyAndTapsHideTagsThenToggleControls() throws Exception {
        WallpaperFullActivity full = full(0);
        // After three clicks of downloadButton the tag row still holds one view per
        // comma-separated tag, so repeated clicks do not add the tags again.
        for (int click = 0; click < 3; click++) {
            full.downloadButton.performClick();
        }
        String[] tags = ((PopularDataModel) full.wallpapers.get(0)).getTag().trim().split(",");
        assertEquals(tags.length, full.tagLayout.getChildCount());
        // Clicking the second tag copies its text to the clipboard and shows a toast.
        full.tagLayout.getChildAt(1).performClick();
        assertEquals(tags[1], full.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());

        View page = images(full.pager).get(0);
        // The first tap hides the tags while the controls stay visible, and the second tap hides
        // the controls and their container.
        tap(page);
        assertEquals(View.GONE, full.tagLayout.getVisibility());
        assertEquals(View.VISIBLE, full.rootLayout.getVisibility());
        tap(page);
        assertEquals(View.GONE, full.rootLayout.getVisibility());
        assertEquals(View.GONE, full.containerLayout.getVisibility());
    }

    @Test
    public void backButtonAndSystemBackFinishWithResultOk() throws Exception {
        // Runs once for the back button and once for system back, each on a fresh activity.
        for (boolean system : new boolean[]{false, true}) {
            WallpaperFullActivity full = full(0);
            if (system) {
                full.onBackPressed();
            } else {
                full.backButton.performClick();
            }
            assertTrue(full.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(full).getResultCode());
        }
    }

    @Test
    public void actionsAskForStoragePermissionAndGoOnOnceGranted() throws Exception {
        WallpaperFullActivity full = full(0);
        full.wallpaperButton.performClick();
        // With storage denied, no options dialog appears. A later grant lets the same button go on
        // to show the dialog.
        answerPermissions(full, false);
        assertNull(ShadowDialog.getLatestDialog());
        full.wallpaperButton.performClick();
        answerPermissions(full, true);
        waitFor(FullViewTest::optionsShown);
    }

    @Test
    public void savedImagesTakeTheLocalBranchUntilTheListIsEmpty() throws Exception {
        grantStorage();
        // Saves two images with 6 the newest, then overwrites 6.jpg with three bytes, so the first
        // item opened from storage is that unreadable file.
        StorageTest.saved("5", "6");
        Files.write(new File(Constant.getDownloadDirectory(org.robolectric.RuntimeEnvironment.getApplication()), "6.jpg").toPath(), new byte[]{1, 2, 3});
        WallpaperMainActivity main = launch();
        StorageFragment storage = StorageTest.storage(main);
        waitFor(() -> storage.items != null && storage.items.size() == 2);
        WallpaperFullActivity full = open(main, images(storage.recyclerView).get(0)).get();
        // On a saved image, favourite and save only show toasts, and setting the three-byte file
        // as wallpaper ends in the error toast.
        full.saveButton.performClick();
        assertEquals("Favourite not work for saved images", ShadowToast.getTextOfLatestToast());
        full.shareButton.performClick();
        assertEquals("Image already saved in device", ShadowToast.getTextOfLatestToast());
        full.wallpaperButton.performClick();
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast());
        // Deleting 6 leaves 5 on screen, and its options dialog opens. Deleting 5 empties the
        // list. The clicks after that must not throw, and the wallpaper button then toasts that no
        // image was found.
        full.favoriteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        full.wallpaperButton.performClick();
        assertTrue(optionsShown());
        full.favoriteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        full.saveButton.performClick();
        full.downloadButton.performClick();
        full.wallpaperButton.performClick();
        assertEquals("Image not found!", ShadowToast.getTextOfLatestToast());
    }
}
