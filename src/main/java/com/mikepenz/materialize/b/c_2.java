package com.mikepenz.materialize.b;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

/**
 * Image holder to simplify the handling of images including bitmaps
 */
public class c_2 {
    private Uri a;
    private Drawable b;
    /**
     * d stays -1 unless the int constructor sets it. Each constructor fills only one source.
     */
    private int d = -1;
    private Bitmap c;

    /**
     * Constructor to define the ImageHolder by icon res drawable
     *
     * @param iconRes
     */
    public c_2(int iconRes) {
        this.d = iconRes;
    }

    /**
     * Constructor to define the ImageHolder by bitmap
     *
     * @param bitmap
     */
    public c_2(Bitmap bitmap) {
        this.c = bitmap;
    }

    /**
     * Static helper to apply the drawable to the ImageView, or hide the ImageView if there is none
     *
     * @param drawable
     * @param contextColor
     * @param iconColorFilter
     * @param contextColorRes
     * @param fadeIn
     * @param imageView
     */
    public static void a(Drawable drawable,
                         int contextColor,
                         Drawable iconColorFilter,
                         int contextColorRes,
                         boolean fadeIn, ImageView imageView) {

        //apply the correct drawable to the ImageView
        if (drawable != null) {
            // A color filter takes precedence over fadeIn, so the fade wrapper is used only
            // without a filter. imageView must not be null.
            if (iconColorFilter != null) {
                imageView.setImageDrawable(com.mikepenz.materialize.c.b_2.a(drawable, iconColorFilter));
            } else if (fadeIn) {
                imageView.setImageDrawable(new com.mikepenz.materialize.a.a_2(drawable, contextColor, contextColorRes));
            } else {
                imageView.setImageDrawable(drawable);
            }
            imageView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so an empty image takes no layout space.
            imageView.setVisibility(View.GONE);
        }
    }

    public Uri a() {
        return a;
    }

    public Drawable b() {
        return b;
    }

    public int c() {
        return d;
    }
}
