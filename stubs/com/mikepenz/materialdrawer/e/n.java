package com.mikepenz.materialdrawer.e;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.materialdrawer.e.a.c_2;
import com.mikepenz.materialdrawer.model.AbstractBadgeableDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;

/** MaterialDrawer's PrimaryDrawerItem under the name the decompiled code calls: a(String) name, a(IIcon) / b(int) icon, a(int) identifier. */
public class n extends c_2 {
    private final AbstractBadgeableDrawerItem<?> item;

    public n() {
        this(new PrimaryDrawerItem());
    }

    protected n(AbstractBadgeableDrawerItem<?> item) {
        super(item);
        this.item = item;
    }

    public n a(String name) {
        item.withName(name);
        return this;
    }

    public n a(IIcon icon) {
        item.withIcon(icon);
        return this;
    }

    public n b(int iconRes) {
        item.withIcon(iconRes);
        return this;
    }

    public n a(int identifier) {
        item.withIdentifier(identifier);
        return this;
    }
}
