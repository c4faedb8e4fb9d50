package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Stand-in for Glide's RequestBuilder: {@code F} sets what to load, {@code l()} crops to the view,
 * {@code into} puts the image in an ImageView and {@code E} hands the Bitmap to a Target.
 */
public class RequestBuilder {
    private final Glide glide;
    private String model;
    private boolean centerCrop;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class<?> resourceClass, Context context) {
        this.glide = glide;
    }

    /** Request options; the stand-in always decodes to a Bitmap. */
    public RequestBuilder a(Object options) {
        return this;
    }

    public RequestBuilder F(String model) {
        this.model = model;
        return this;
    }

    /** A transition; the stand-in shows the image at once. */
    public RequestBuilder v(Object transition) {
        return this;
    }

    public RequestBuilder l() {
        centerCrop = true;
        return this;
    }

    public void into(ImageView view) {
        if (centerCrop) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Earlier loads into the same view are not cancelled, so a slower one can land last, and a
        // failed load keeps the old image. Glide cancels the view's previous request and clears
        // the view on failure.
        glide.load(model, bitmap -> {
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
        });
    }

    public void E(Target target, RequestBuilder request) {
        glide.load(model, bitmap -> {
            if (bitmap != null) {
                target.onResourceReady(bitmap);
            } else {
                target.onLoadFailed();
            }
        });
    }

    public interface Target {
        void onResourceReady(Bitmap resource);

        void onLoadFailed();
    }
}
