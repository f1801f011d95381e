package android.support.v4.view;

/** ViewPager.OnPageChangeListener under the name the decompiled code calls: a(int) = selected, a(int, float, int) = scrolled, b(int) = state. */
public abstract class dm implements ViewPager.OnPageChangeListener {
    public abstract void a(int position);

    public abstract void a(int position, float positionOffset, int positionOffsetPixels);

    public abstract void b(int state);

    @Override
    public void onPageSelected(int position) {
        a(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        a(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        b(state);
    }
}
