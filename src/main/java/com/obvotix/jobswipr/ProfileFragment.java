/*
 * Adds three child pages for skills, slogan and settings into the profile layout. It keeps a
 * static copy of the application's current user in profile, reloaded when the view is created and
 * on each refresh. refresh then asks each child that is Refreshable and has a view to redraw
 * itself, and a result for request code 1 triggers it.
 */
package com.obvotix.jobswipr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvotix.jobswipr.pojo.User;
import com.obvotix.jobswipr.viewHelper.Refreshable;

/**
 * The profile section of the main screen. It holds the skills, slogan and settings pages, which
 * show the shared profile, and refreshes them when the profile comes back changed.
 */
public class ProfileFragment extends Fragment implements Refreshable {

    public static User user;
    public static boolean applying;
    /**
     * Being static, every ProfileFragment instance writes the same field, so the last one to
     * create its view or refresh sets it.
     */
    static User profile;
    static boolean largeLayout;

    public ProfileFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        profile = ((JobSwipeApplication) getActivity().getApplication()).getCurrentUser();
        View rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        // Pages are added only on first creation, because after recreation the child manager
        // restores them and adding again would duplicate them.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.skills_page, new ProfileFragment$ProfileFragmentSkills())
                    .add(R.id.slogan_page, new ProfileFragment$ProfileFragmentSlogan())
                    .add(R.id.settings_page, new ProfileFragment$ProfileFragmentSettings())
                    .commit();
        }
        return rootView;
    }

    @Override
    public void refresh() {
        // refresh can arrive while detached, and without an activity there is no application to
        // read the user from.
        if (getActivity() == null) {
            return;
        }
        profile = ((JobSwipeApplication) getActivity().getApplication()).getCurrentUser();
        if (getChildFragmentManager().getFragments() != null) {
            for (Fragment page : getChildFragmentManager().getFragments()) {
                // Pages without a view yet are skipped, so only laid-out pages are refreshed.
                if (page instanceof Refreshable && page.getView() != null) {
                    ((Refreshable) page).refresh();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so a cancelled result with code 1 also refreshes.
        if (requestCode == 1) {
            refresh();
        }
    }
}
