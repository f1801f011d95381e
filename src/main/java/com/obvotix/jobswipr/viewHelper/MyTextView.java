/*
 * Text view that sets a bold typeface, loaded from the app's font assets, in each of its
 * constructors.
 */
package com.obvotix.jobswipr.viewHelper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {

    public MyTextView(Context context) {
        super(context);
        applyFont();
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }

    private void applyFont() {
        // This is skipped in layout editor previews, and everywhere else each view loads the font
        // file anew.
        if (!isInEditMode())
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Proxima Nova Bold.ttf"));

    }
}
