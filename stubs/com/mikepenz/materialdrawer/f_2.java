package com.mikepenz.materialdrawer;

import android.view.View;

/** MaterialDrawer's OnDrawerListener under the name the decompiled code calls: a(View) opened, a(View, float) slide, b(View) closed. */
public interface f_2 {
    void a(View drawerView);

    void a(View drawerView, float slideOffset);

    void b(View drawerView);
}
