/*
 * Supplies the six profile section pages of ProfileDetailActivity to a view pager. Page count and
 * titles come from the list filled in the constructor, and getItem maps each position to a new
 * fragment through its switch, so both must keep the same order. Pages created or restored by the
 * pager pass through instantiateItem. That method records each one by position so callers can
 * reach the live fragment through getExistingFragment.
 */
package com.obvotix.jobswipr;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ProfilePagerAdapter extends FragmentPagerAdapter {
    /**
     * Position-to-fragment cache filled only by instantiateItem.
     */
    private final SparseArray<Fragment> fragments = new SparseArray<Fragment>();
    private ArrayList<String> titles = new ArrayList<String>();
    /**
     * Used to read the section title strings in the constructor.
     */
    final ProfileDetailActivity activity;

    public ProfilePagerAdapter(ProfileDetailActivity act, FragmentManager fm) {
        super(fm);
        activity = act;
        // This order must match the switch in getItem: 3 is the slogan section and 5 the extras.
        titles.add(activity.getString(R.string.section_cv));
        titles.add(activity.getString(R.string.section_job_and_education));
        titles.add(activity.getString(R.string.section_skills));
        titles.add(activity.getString(R.string.section_slogan));
        titles.add(activity.getString(R.string.section_general));
        titles.add(activity.getString(R.string.section_extras));
    }

    @Override
    public Fragment getItem(int i) {
        // Positions outside 0 to 5 fall through to default and return null.
        Fragment fragment = null;
        Log.d("ProfilFragment", "fragment profile = " + i);
        switch (i) {
            case 0:
                fragment = new ProfileDetailActivity$ProfileFragmentCV();
                break;
            case 1:
                fragment = new ProfileDetailActivity$ProfileFragmentJobAndEducation();
                break;
            case 2:
                fragment = new ProfileDetailActivity$ProfileFragmentSkills();
                break;
            case 3:
                fragment = new ProfileSloganFragment();
                break;
            case 4:
                fragment = new ProfileDetailActivity$ProfileFragmentGeneral();
                break;
            case 5:
                fragment = new ProfileExtrasFragment();
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns the fragment the FragmentManager already holds for this position when one
        // exists, and calls getItem only otherwise. This is why the cache is filled here and not
        // in getItem, so restored pages are recorded too.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        // Six titles, so the pager shows positions 0 to 5, matching the switch in getItem.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTitle(position);
    }

    /**
     * Returns the fragment cached for the given position.
     *
     * @param position The position/"number" of the existing fragment.
     * @return The actual fragment object or null
     */
    public Fragment getExistingFragment(int position) {
        // Null until the page at this position has passed through instantiateItem.
        Fragment f = fragments.get(position);
        return f;
    }

    public String getTitle(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to 5.
        return titles.get(position);
    }
}
