package android.support.v4.app;

/** The support FragmentPagerAdapter under the name the decompiled code calls: a = getItem, b = getCount, c = getPageTitle. */
public abstract class ah extends FragmentPagerAdapter {
    public ah(FragmentManager fm) {
        super(fm);
    }

    public abstract Fragment a(int position);

    public abstract int b();

    public CharSequence c(int position) {
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        return a(position);
    }

    @Override
    public int getCount() {
        return b();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return c(position);
    }
}
