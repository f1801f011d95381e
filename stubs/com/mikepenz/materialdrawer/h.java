package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

/**
 * MaterialDrawer's DrawerBuilder under the name the decompiled code calls; hands on to MaterialDrawer 5.9.1.
 * Its listeners get positions as the app counts them, from the first item, without the header.
 */
public class h {
    private final DrawerBuilder builder = new DrawerBuilder();
    private int header;

    public h a(Activity activity) {
        builder.withActivity(activity);
        return this;
    }

    public h a(Toolbar toolbar) {
        builder.withToolbar(toolbar);
        return this;
    }

    public h a(View header) {
        builder.withHeader(header);
        this.header = 1;
        return this;
    }

    public h a(boolean animated) {
        builder.withActionBarDrawerToggleAnimated(animated);
        return this;
    }

    public h a(IDrawerItem... items) {
        builder.addDrawerItems(items);
        return this;
    }

    public h a(final Drawer.OnDrawerItemClickListener listener) {
        builder.withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
            @Override
            public boolean onItemClick(View view, int position, IDrawerItem item) {
                // Positions reach the caller shifted down by header, so with a header view set,
                // the builder's position 3 arrives as 2; without one, header stays 0 and positions
                // pass unchanged.
                return listener.onItemClick(view, position - header, item);
            }
        });
        return this;
    }

    public h a(final Drawer.OnDrawerItemLongClickListener listener) {
        builder.withOnDrawerItemLongClickListener(new Drawer.OnDrawerItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position, IDrawerItem item) {
                return listener.onItemLongClick(view, position - header, item);
            }
        });
        return this;
    }

    public h a(Drawer.OnDrawerListener listener) {
        builder.withOnDrawerListener(listener);
        return this;
    }

    public com.mikepenz.materialdrawer.c_2 b() {
        return new com.mikepenz.materialdrawer.c_2(builder.build());
    }
}
