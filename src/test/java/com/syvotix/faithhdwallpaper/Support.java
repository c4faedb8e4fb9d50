package com.syvotix.faithhdwallpaper;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.WallpaperServer;

/** Test helpers: the server stand-in (one per test JVM, on a free port) and waiting on the main looper. */
final class Support {
    private static WallpaperServer server;

    static synchronized WallpaperServer server() throws Exception {
        if (server == null) {
            server = WallpaperServer.start(Paths.get("stubs/server"), 0);
            System.setProperty("wallpaper.server.url", "http://127.0.0.1:" + server.port() + "/");
        }
        return server;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(10);
        }
    }

    /** The image views in a view tree, in layout order. */
    static List<ImageView> images(View view) {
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
}
