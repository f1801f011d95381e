package com.mikepenz.materialdrawer.e;

import com.mikepenz.materialdrawer.e.a.c_2;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;

/** MaterialDrawer's DividerDrawerItem under the name the decompiled code calls. */
public class k extends c_2 {
    public k() {
        super(new DividerDrawerItem());
    }
}
