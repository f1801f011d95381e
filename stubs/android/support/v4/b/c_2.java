package android.support.v4.b;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/** The support ContextCompat under the name the decompiled code calls: a = getDrawable, b = getColor. */
public final class c_2 {
    public static Drawable a(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static int b(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
