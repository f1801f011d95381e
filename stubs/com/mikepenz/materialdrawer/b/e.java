package com.mikepenz.materialdrawer.b;

import com.mikepenz.materialdrawer.holder.StringHolder;

/** MaterialDrawer's StringHolder (a badge text) under the name the decompiled code calls. */
public class e extends StringHolder {
    public e(String text) {
        super(text);
    }
}
