package com.mikepenz.materialize.c;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.mikepenz.materialize.util.UIUtils;

/** Materialize's UIUtils under the name the decompiled code calls. */
public final class b_2 {
    public static int a(Context context, int attr, int res) {
        return UIUtils.getThemeColorFromAttrOrRes(context, attr, res);
    }

    public static StateListDrawable a(Drawable icon, Drawable selectedIcon) {
        return UIUtils.getIconStateList(icon, selectedIcon);
    }
}
