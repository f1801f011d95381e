package com.mikepenz.materialize.b;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

/**
 * Color holder to simplify the handling of colors including ColorRes and ColorInt in a common class
 */
public class a_2 {
    /**
     * a caches the resolved color and 0 means it is not set yet. b is used only while it is not
     * -1.
     */
    private int a;
    private int b = -1;

    /**
     * A null holder goes straight to the theme attribute lookup. Otherwise the holder's own color
     * is tried first.
     */
    public static int a(a_2 image, Context ctx, int themeAttr, int fallback) {
        if (image == null) {
            return com.mikepenz.materialize.c.b_2.a(ctx, themeAttr, fallback);
        } else {
            return image.a(ctx, themeAttr, fallback);
        }
    }

    /**
     * Without a holder the background is cleared to transparent. A null background is never
     * touched.
     */
    public static void a(a_2 colorHolder, Context ctx, GradientDrawable background) {
        if (colorHolder != null && background != null) {
            colorHolder.a(ctx, background);
        } else if (background != null) {
            background.setColor(Color.TRANSPARENT);
        }
    }

    /**
     * Without a holder the text simply gets the given state list. A null textView does nothing.
     */
    public static void a(a_2 colorHolder, TextView textView, ColorStateList colorStateList) {
        if (colorHolder != null && textView != null) {
            colorHolder.a(textView, colorStateList);
        } else if (textView != null) {
            textView.setTextColor(colorStateList);
        }
    }

    /**
     * The lookup from b happens only while a is 0. A lookup that yields 0 is repeated on the next
     * call.
     */
    public int a(Context context) {
        // resolve the color resource once and keep the result
        if (a == 0) {
            if (b != -1) {
                a = ContextCompat.getColor(context, b);
            }
        }
        return a;
    }

    public int a(Context context, int themeAttr, int fallback) {
        int c = a(context);
        // A 0 color counts as unset, so a fully transparent color also falls back to the theme
        // value.
        if (c == 0) {
            c = com.mikepenz.materialize.c.b_2.a(context, themeAttr, fallback);
        }
        return c;
    }

    /**
     * a wins over b. If both are unset the background keeps its current color, unlike the static
     * helper, which sets transparent.
     */
    public void a(Context ctx, GradientDrawable background) {
        if (a != 0) {
            background.setColor(a);
        } else if (b != -1) {
            background.setColor(ContextCompat.getColor(ctx, b));
        }
    }

    /**
     * Order is a, then b, then the state list. If all three are absent the text color is left
     * unchanged.
     */
    public void a(TextView tv, ColorStateList colorStateList) {
        if (a != 0) {
            tv.setTextColor(a);
        } else if (b != -1) {
            tv.setTextColor(ContextCompat.getColor(tv.getContext(), b));
        } else if (colorStateList != null) {
            tv.setTextColor(colorStateList);
        }
    }
}
