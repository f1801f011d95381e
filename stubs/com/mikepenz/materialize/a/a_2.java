package com.mikepenz.materialize.a;

import android.graphics.drawable.Drawable;

import com.mikepenz.materialize.drawable.PressedEffectStateListDrawable;

/** Materialize's PressedEffectStateListDrawable under the name the decompiled code calls. */
public class a_2 extends PressedEffectStateListDrawable {
    public a_2(Drawable drawable, int color, int selectedColor) {
        super(drawable, color, selectedColor);
    }
}
