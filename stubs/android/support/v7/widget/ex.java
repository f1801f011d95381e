package android.support.v7.widget;

/** AppCompat's Toolbar.LayoutParams under the name the decompiled code calls. */
public class ex extends Toolbar.LayoutParams {
    public ex(int width, int height, int gravity) {
        super(width, height, gravity);
    }
}
