package com.lorentzos.flingswipe;

import android.graphics.Bitmap;
import android.view.View;

/**
 * The card stack's fling listener under the name the code calls: a() remove the top item,
 * a(Object) left exit, b(Object) right exit, a(int) adapter about to empty, a(float) scroll
 * progress (-1 left .. 1 right), a(View) a new top card, b() restore the last item (undo);
 * a(Bitmap) and c() are never called by the stack.
 */
public interface g {
    void a();

    void a(Object dataObject);

    void b(Object dataObject);

    void a(int itemsInAdapter);

    void a(float scrollProgressPercent);

    void a(View topView);

    boolean b();

    void a(Bitmap bitmap);

    void c();
}
