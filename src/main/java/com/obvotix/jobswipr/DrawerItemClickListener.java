package com.obvotix.jobswipr;

import android.view.View;

import com.mikepenz.materialdrawer.d_2;
import com.mikepenz.materialdrawer.e.a.c_2;

class DrawerItemClickListener implements d_2 {
    final MainActivity activity;

    DrawerItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(View view, int position, c_2 drawerItem) {
        if (drawerItem != null) {
            activity.selectItem(drawerItem.a());
        } else {
            activity.selectItem(position);
        }
        return false;
    }
}
