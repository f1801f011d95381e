package com.mikepenz.materialdrawer;

import com.mikepenz.materialdrawer.b.e;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

/**
 * MaterialDrawer's Drawer under the name the decompiled code calls: c(id) selects and fires,
 * a(id, fire) selects, a() opens, b() closes, a(id) is the item's position, a(position, badge) sets its badge.
 */
public class c_2 {
    private final Drawer drawer;

    c_2(Drawer drawer) {
        this.drawer = drawer;
    }

    public boolean c(int identifier) {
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
