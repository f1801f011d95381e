package com.mikepenz.materialdrawer;

import com.mikepenz.materialdrawer.b.e;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

/**
 * MaterialDrawer's Drawer under the name the decompiled code calls: c(id) selects and fires (an
 * unknown id fires position -1),
 * a(id, fire) selects, a() opens, b() closes, a(id) is the item's position, a(position, badge) sets its badge.
 */
public class c_2 {
    private final Drawer drawer;

    c_2(Drawer drawer) {
        this.drawer = drawer;
    }

    public boolean c(int identifier) {
        // an identifier that no item has is handed to the click listener as position -1, no item
        if (drawer.getPosition(identifier) < 0 && drawer.getOnDrawerItemClickListener() != null) {
            return drawer.getOnDrawerItemClickListener().onItemClick(null, -1, null);
        }
        return drawer.setSelection(identifier);
    }

    public boolean a(int identifier, boolean fireOnClick) {
        return drawer.setSelection(identifier, fireOnClick);
    }

    public void a() {
        drawer.openDrawer();
    }

    public void b() {
        drawer.closeDrawer();
    }

    public int a(int identifier) {
        return drawer.getPosition(identifier);
    }

    public void a(int position, e badge) {
        IDrawerItem item = drawer.getAdapter().getItem(position);
        if (item != null) {
            drawer.updateBadge(item.getIdentifier(), badge);
        }
    }
}
