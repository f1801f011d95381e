package com.mikepenz.materialdrawer;

import android.view.View;

import com.mikepenz.materialdrawer.e.a.c_2;

/** MaterialDrawer's OnDrawerItemLongClickListener under the name the decompiled code calls. */
public interface e_2 {
    boolean a(View view, int position, c_2 drawerItem);
}
