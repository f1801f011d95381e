package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 3 under the name the decompiled code calls; hands on to Glide 3.7.0.
 * a(..) = with; the manager's a(..) = load; on the request a() = centerCrop, b() = fitCenter,
 * c() = crossFade, a(int) = placeholder, b(int) = error, a(BitmapTransformation[]) = transform,
 * a(ImageView) = into.
 */
public final class g_2 {
    public static Manager a(Context context) {
        return new Manager(Glide.with(context));
    }

    public static Manager a(Activity activity) {
        return new Manager(Glide.with(activity));
    }

    public static Manager a(android.app.Fragment fragment) {
        return new Manager(Glide.with(fragment));
    }

    public static Manager a(android.support.v4.app.Fragment fragment) {
        return new Manager(Glide.with(fragment));
    }

    /** Glide's RequestManager. */
    public static final class Manager {
        private final RequestManager manager;

        Manager(RequestManager manager) {
            this.manager = manager;
        }

        public Request a(String url) {
            return new Request(manager.load(url));
        }

        public Request a(Integer resourceId) {
            return new Request(manager.load(resourceId));
        }

        public Request a(Uri uri) {
            return new Request(manager.load(uri));
        }
    }

    /** Glide's DrawableRequestBuilder. */
    public static final class Request {
        private final DrawableRequestBuilder<?> builder;

        Request(DrawableRequestBuilder<?> builder) {
            this.builder = builder;
        }

        public Request a() {
            builder.centerCrop();
            return this;
        }

        public Request b() {
            builder.fitCenter();
            return this;
        }

        public Request c() {
            builder.crossFade();
            return this;
        }

        public Request a(int resourceId) {
            builder.placeholder(resourceId);
            return this;
        }

        public Request b(int resourceId) {
            builder.error(resourceId);
            return this;
        }

        public Request a(BitmapTransformation[] transformations) {
            builder.transform(transformations);
            return this;
        }

        public void a(ImageView view) {
            builder.into(view);
        }
    }
}
