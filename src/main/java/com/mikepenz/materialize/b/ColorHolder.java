package com.mikepenz.materialize.b;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.mikepenz.materialize.util.UIUtils;

/**
 * Color holder to simplify the handling of colors including ColorRes and ColorInt in a common class
 */
public class ColorHolder {
    /**
     * colorInt caches the resolved color and 0 means it is not set yet. colorRes is used only while
     * it is not -1.
     */
    private int colorInt;
    private int colorRes = -1;

    /**
     * A null holder goes straight to the theme attribute lookup. Otherwise the holder's own color
     * is tried first.
     */
    public static int color(ColorHolder image, Context ctx, int themeAttr, int fallback) {
        if (image == null) {
            return UIUtils.getThemeColorFromAttrOrRes(ctx, themeAttr, fallback);
        } else {
            return image.color(ctx, themeAttr, fallback);
        }
    }

    /**
     * Without a holder the background is cleared to transparent. A null background is never
     * touched.
     */
    public static void applyToOrTransparent(ColorHolder colorHolder, Context ctx, GradientDrawable background) {
        if (colorHolder != null && background != null) {
            colorHolder.applyToBackground(ctx, background);
        } else if (background != null) {
            background.setColor(Color.TRANSPARENT);
        }
    }

    /**
     * Without a holder the text simply gets the given state list. A null textView does nothing.
     */
    public static void applyToOr(ColorHolder colorHolder, TextView textView, ColorStateList colorStateList) {
        if (colorHolder != null && textView != null) {
            colorHolder.applyToOr(textView, colorStateList);
        } else if (textView != null) {
            textView.setTextColor(colorStateList);
        }
    }

    /**
     * The lookup from colorRes happens only while colorInt is 0. A lookup that yields 0 is repeated on the next
     * call.
     */
    public int color(Context context) {
        // resolve the color resource once and keep the result
        if (colorInt == 0) {
            if (colorRes != -1) {
                colorInt = ContextCompat.getColor(context, colorRes);
            }
        }
        return colorInt;
    }

    public int color(Context context, int themeAttr, int fallback) {
        int c = color(context);
        // A 0 color counts as unset, so a fully transparent color also falls back to the theme
        // value.
        if (c == 0) {
            c = UIUtils.getThemeColorFromAttrOrRes(context, themeAttr, fallback);
        }
        return c;
    }

    /**
     * colorInt wins over colorRes. If both are unset the background keeps its current color, unlike the static
     * helper, which sets transparent.
     */
    public void applyToBackground(Context ctx, GradientDrawable background) {
        if (colorInt != 0) {
            background.setColor(colorInt);
        } else if (colorRes != -1) {
            background.setColor(ContextCompat.getColor(ctx, colorRes));
        }
    }

    /**
     * Order is colorInt, then colorRes, then the state list. If all three are absent the text color is left
     * unchanged.
     */
    public void applyToOr(TextView tv, ColorStateList colorStateList) {
        if (colorInt != 0) {
            tv.setTextColor(colorInt);
        } else if (colorRes != -1) {
            tv.setTextColor(ContextCompat.getColor(tv.getContext(), colorRes));
        } else if (colorStateList != null) {
            tv.setTextColor(colorStateList);
        }
    }
}
