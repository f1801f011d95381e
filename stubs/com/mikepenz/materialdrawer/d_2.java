package com.mikepenz.materialdrawer;

import android.view.View;

import com.mikepenz.materialdrawer.e.a.c_2;

/** MaterialDrawer's OnDrawerItemClickListener under the name the decompiled code calls. */
public interface d_2 {
    boolean a(View view, int position, c_2 drawerItem);
}
