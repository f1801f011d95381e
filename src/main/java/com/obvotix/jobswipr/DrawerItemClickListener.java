/*
 * Forwards drawer clicks to MainActivity.selectItem, using the clicked item's identifier when an
 * item is given and the list position otherwise.
 */
package com.obvotix.jobswipr;

import android.view.View;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

class DrawerItemClickListener implements Drawer.OnDrawerItemClickListener {
    final MainActivity activity;

    DrawerItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
        if (drawerItem != null) {
            // The long identifier is narrowed to int, so values outside the int range wrap.
            activity.selectItem((int) drawerItem.getIdentifier());
        } else {
            activity.selectItem(position);
        }
        return false;
    }
}
