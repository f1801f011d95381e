package com.bumptech.glide.d.d.a;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/** Glide 3's BitmapTransformation under the name the decompiled code calls. */
public abstract class d extends BitmapTransformation {
    public d(Context context) {
        super(context);
    }
}
