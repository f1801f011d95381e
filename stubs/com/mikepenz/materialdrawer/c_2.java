package com.mikepenz.materialdrawer;

import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

/**
 * MaterialDrawer's Drawer under the name the decompiled code calls: c(id) selects and fires (an
 * unknown id fires position -1),
 * a(position, fire) selects, a() opens, b() closes, a(id) is the item's position, a(position, badge) sets its badge.
 * Positions count as the app counts them, from the first item, without the header.
 */
public class c_2 {
    private final Drawer drawer;
    private final int header;

    c_2(Drawer drawer) {
        this.drawer = drawer;
        this.header = drawer.getHeader() != null ? 1 : 0;
    }

    public boolean c(int identifier) {
        // an identifier that no item has is handed to the click listener as position -1 (as the
        // app counts, so the header is added), no item
        if (drawer.getPosition(identifier) < 0 && drawer.getOnDrawerItemClickListener() != null) {
            return drawer.getOnDrawerItemClickListener().onItemClick(null, header - 1, null);
        }
        return drawer.setSelection(identifier);
    }

    public boolean a(int position, boolean fireOnClick) {
        return drawer.setSelectionAtPosition(position + header, fireOnClick);
    }

    public void a() {
        drawer.openDrawer();
    }

    public void b() {
        drawer.closeDrawer();
    }

    public int a(int identifier) {
        return drawer.getPosition(identifier) - header;
    }

    public void a(int position, StringHolder badge) {
        IDrawerItem item = drawer.getAdapter().getItem(position + header);
        if (item != null) {
            drawer.updateBadge(item.getIdentifier(), badge);
        }
    }
}
