package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Stand-in for Glide: loads an http URL or a file off the main thread, decodes it, and hands the
 * Bitmap (null when it can't be had) back on the main thread. Decoded images are kept in memory.
 */
public final class Glide {
    private static Glide instance;
    public final RequestManagerRetriever requestManagerRetriever = new RequestManagerRetriever();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * LruCache counts entries here, so at most 32 Bitmaps stay cached whatever their size. Glide
     * sizes its memory cache in bytes.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<>(32);

    public static synchronized Glide get(Context context) {
        if (instance == null) {
            instance = new Glide();
        }
        return instance;
    }

    void load(String model, Consumer<Bitmap> onLoaded) {
        Bitmap cached = cache.get(model);
        if (cached != null) {
            onLoaded.accept(cached);
            return;
        }
        executor.execute(() -> {
            Bitmap bitmap = decode(model);
            mainHandler.post(() -> {
                if (bitmap != null) {
                    cache.put(model, bitmap);
                }
                onLoaded.accept(bitmap);
            });
        });
    }

    /** Files are read as streams too: the file-descriptor decode fails off the main thread under Robolectric. */
    private static Bitmap decode(String model) {
        try (InputStream in = model.startsWith("http") ? new URL(model).openStream()
                : new BufferedInputStream(new FileInputStream(model.startsWith("file:") ? Uri.parse(model).getPath() : model))) {
            // Decoded at full size. Glide downsamples to the size of the target.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public final class RequestManagerRetriever {
        public RequestManager get(Context context) {
            return new RequestManager(Glide.this, context);
        }
    }
}
