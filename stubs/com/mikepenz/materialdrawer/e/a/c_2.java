package com.mikepenz.materialdrawer.e.a;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

/** MaterialDrawer's IDrawerItem under the name the decompiled code calls: a() is its identifier. */
public class c_2 {
    private final IDrawerItem<?, ?> item;

    protected c_2(IDrawerItem<?, ?> item) {
        this.item = item;
    }

    public static c_2 of(IDrawerItem<?, ?> item) {
        return item == null ? null : new c_2(item);
    }

    public IDrawerItem<?, ?> item() {
        return item;
    }

    public int a() {
        return (int) item.getIdentifier();
    }
}
