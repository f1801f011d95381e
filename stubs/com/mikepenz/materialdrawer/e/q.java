package com.mikepenz.materialdrawer.e;

import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;

/** MaterialDrawer's SecondaryDrawerItem under the name the decompiled code calls; set up as n is. */
public class q extends n {
    public q() {
        super(new SecondaryDrawerItem());
    }
}
