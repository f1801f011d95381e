package com.mikepenz.materialdrawer.e;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.materialdrawer.e.a.c_2;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;

/** MaterialDrawer's SecondaryDrawerItem under the name the decompiled code calls: a(String) name, a(IIcon) / b(int) icon, a(int) identifier. */
public class q extends c_2 {
    private final SecondaryDrawerItem item;

    public q() {
        this(new SecondaryDrawerItem());
    }

    private q(SecondaryDrawerItem item) {
        super(item);
        this.item = item;
    }

    public q a(String name) {
        item.withName(name);
        return this;
    }

    public q a(IIcon icon) {
        item.withIcon(icon);
        return this;
    }

    public q b(int iconRes) {
        item.withIcon(iconRes);
        return this;
    }

    public q a(int identifier) {
        item.withIdentifier(identifier);
        return this;
    }
}
