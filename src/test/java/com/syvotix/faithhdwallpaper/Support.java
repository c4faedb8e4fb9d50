/*
 * Base class for the Robolectric tests. It starts the local wallpaper server once per JVM and
 * provides the steps a user takes: launching, tapping, dragging and answering permission prompts.
 * It also waits on the main looper while network replies arrive from other threads. Tests open the
 * full view by clicking a grid item and building the activity from the intent that click started.
 */
package com.syvotix.faithhdwallpaper;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.wallpaper.ui.LatestFragment;

import com.google.gson.Gson;
import com.syvotix.faithhdwallpaper.models.PopularDataModel;
import com.syvotix.faithhdwallpaper.models.PopularModel;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import server.WallpaperServer;
import utils.PermissionConstants;

/** Base of the tests: the server stand-in (one per test JVM, on a free port) and the user's steps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class Support {
    /**
     * Static so the server lasts across tests in the JVM, and started by whichever test runs
     * first.
     */
    private static WallpaperServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            // Port 0 lets the system pick a free port. The URL is published as a system property
            // that serverPage and AppLaunch read.
            server = WallpaperServer.start(Paths.get("stubs/server"), 0);
            System.setProperty("wallpaper.server.url", "http://127.0.0.1:" + server.port() + "/");
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round runs 16 ms of the main looper, then sleeps 10 ms so background threads can
        // post their replies. After ten seconds the test fails.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(10);
        }
    }

    static void idle() {
        // Advances the paused main looper by one 16 ms frame, running whatever is due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** The image views in a view tree, in layout order. */
    static List<ImageView> images(View view) {
        // Walks the tree depth-first, parents before children in index order. Only attached
        // children are visited, so a RecyclerView yields just the items currently laid out.
        List<ImageView> found = new ArrayList<>();
        if (view instanceof ImageView) {
            found.add((ImageView) view);
        } else if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                found.addAll(images(((ViewGroup) view).getChildAt(index)));
            }
        }
        return found;
    }

    static WallpaperMainActivity launch() {
        return Robolectric.buildActivity(WallpaperMainActivity.class).setup().get();
    }

    static LatestFragment latest(WallpaperMainActivity main) throws InterruptedException {
        // Fragment 0 is the latest grid, and the method returns only once the grid's first page
        // has arrived.
        LatestFragment latest = (LatestFragment) main.fragments[0];
        waitFor(() -> !latest.wallpapers.isEmpty());
        return latest;
    }

    /** Taps a grid item and starts the full view that it asks for. */
    static ActivityController<WallpaperFullActivity> open(Activity from, View item) {
        item.performClick();
        return Robolectric.buildActivity(WallpaperFullActivity.class, nextStarted(from)).setup();
    }

    /** The next activity started, past the system's permission requests. */
    static Intent nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A permission request shows up as a started activity with this action, so such intents
        // are skipped to reach the real next activity.
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    static void grantStorage() {
        // Grants the app-wide storage set for this API level, so permission checks pass from any
        // activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.PERMISSIONS);
    }

    /** Answers the activity's last permission request as the system does, through the activity's own dispatch. */
    static void answerPermissions(Activity activity, boolean granted) {
        if (granted) {
            // Granting first makes later permission checks agree with the result being delivered.
            grantStorage();
        }
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        // 0 and -1 are PackageManager's granted and denied values.
        Arrays.fill(results, granted ? 0 : -1);
        Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // Calls Activity's own dispatch method through reflection, so the result reaches the
        // activity by the route the system uses.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, request.requestCode), ClassParameter.from(Intent.class, data));
        idle();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with no modifier keys.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A pull down from the top, as for a refresh; a swipe left when horizontal. */
    static void drag(View view, boolean horizontal) {
        idle();
        // Starts 20 px from the top. The vertical form moves 280 px down, and the horizontal form
        // moves 180 px left.
        touch(view, MotionEvent.ACTION_DOWN, 200, 20);
        touch(view, MotionEvent.ACTION_MOVE, horizontal ? 20 : 200, horizontal ? 20 : 300);
        touch(view, MotionEvent.ACTION_UP, horizontal ? 20 : 200, horizontal ? 20 : 300);
    }

    /**
     * Fetches a page straight from the server and parses it with the app's own model, giving the
     * ids the tests expect.
     */
    static List<PopularDataModel> serverPage(String endpoint) throws Exception {
        try (Reader in = new InputStreamReader(new URL(System.getProperty("wallpaper.server.url") + endpoint).openStream())) {
            return new Gson().fromJson(in, PopularModel.class).getPopularDataList();
        }
    }

    static List<String> ids(List<PopularDataModel> wallpapers) {
        return wallpapers.stream().map(PopularDataModel::getId).collect(Collectors.toList());
    }
}
