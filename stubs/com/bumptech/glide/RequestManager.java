package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

/** Stand-in for Glide's RequestManager: {@code n} is the Glide, {@code o} the context, {@code x} the Bitmap request options. */
public final class RequestManager {
    public static final Object x = Bitmap.class;
    public final Glide n;
    public final Context o;

    RequestManager(Glide glide, Context context) {
        this.n = glide;
        this.o = context;
    }

    public RequestBuilder load(Uri uri) {
        // Only http and file Uris load here. Glide also reads content Uris.
        return new RequestBuilder(n, this, Drawable.class, o).F(uri.toString());
    }
}
