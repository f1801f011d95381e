package com.mikepenz.iconics;

import android.content.Context;

import com.mikepenz.iconics.typeface.IIcon;

/** Iconics' IconicsDrawable under the name the decompiled code calls: a(int) = color, i(int) = sizeDp. */
public class b_2 extends IconicsDrawable {
    public b_2(Context context, IIcon icon) {
        super(context, icon);
    }

    public b_2 a(int color) {
        color(color);
        return this;
    }

    public b_2 i(int sizeDp) {
        sizeDp(sizeDp);
        return this;
    }
}
