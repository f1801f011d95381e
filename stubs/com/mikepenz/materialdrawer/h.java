package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.mikepenz.materialdrawer.e.a.c_2;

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

    public h a(c_2... items) {
        for (c_2 item : items) {
            builder.addDrawerItems(item.item());
        }
        return this;
    }

    public h a(final d_2 listener) {
        builder.withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
            @Override
            public boolean onItemClick(View view, int position, com.mikepenz.materialdrawer.model.interfaces.IDrawerItem item) {
                return listener.a(view, position - header, c_2.of(item));
            }
        });
        return this;
    }

    public h a(final e_2 listener) {
        builder.withOnDrawerItemLongClickListener(new Drawer.OnDrawerItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position, com.mikepenz.materialdrawer.model.interfaces.IDrawerItem item) {
                return listener.a(view, position - header, c_2.of(item));
            }
        });
        return this;
    }

    public h a(final f_2 listener) {
        builder.withOnDrawerListener(new Drawer.OnDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                listener.a(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                listener.b(drawerView);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                listener.a(drawerView, slideOffset);
            }
        });
        return this;
    }

    public com.mikepenz.materialdrawer.c_2 b() {
        return new com.mikepenz.materialdrawer.c_2(builder.build());
    }
}
