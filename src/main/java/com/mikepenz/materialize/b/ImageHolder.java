package com.mikepenz.materialize.b;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.mikepenz.materialize.drawable.PressedEffectStateListDrawable;
import com.mikepenz.materialize.util.UIUtils;

/**
 * Image holder to simplify the handling of images including bitmaps
 */
public class ImageHolder {
    private Uri uri;
    private Drawable icon;
    /**
     * iconRes stays -1 unless the int constructor sets it. Each constructor fills only one source.
     */
    private int iconRes = -1;
    private Bitmap bitmap;

    /**
     * Constructor to define the ImageHolder by icon res drawable
     *
     * @param iconRes
     */
    public ImageHolder(int iconRes) {
        this.iconRes = iconRes;
    }

    /**
     * Constructor to define the ImageHolder by bitmap
     *
     * @param bitmap
     */
    public ImageHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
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
    public static void applyDecidedIconOrSetGone(Drawable drawable,
                         int contextColor,
                         Drawable iconColorFilter,
                         int contextColorRes,
                         boolean fadeIn, ImageView imageView) {

        //apply the correct drawable to the ImageView
        if (drawable != null) {
            // A color filter takes precedence over fadeIn, so the fade wrapper is used only
            // without a filter. imageView must not be null.
            if (iconColorFilter != null) {
                imageView.setImageDrawable(UIUtils.getIconStateList(drawable, iconColorFilter));
            } else if (fadeIn) {
                imageView.setImageDrawable(new PressedEffectStateListDrawable(drawable, contextColor, contextColorRes));
            } else {
                imageView.setImageDrawable(drawable);
            }
            imageView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so an empty image takes no layout space.
            imageView.setVisibility(View.GONE);
        }
    }

    public Uri getUri() {
        return uri;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getIconRes() {
        return iconRes;
    }
}
