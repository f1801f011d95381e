/*
 * Shows the profile settings page with an apply-now switch and an active-searching switch.
 * onCreateView inflates the layout, attaches the $1 and $2 listeners, then calls refresh. refresh
 * sets each switch from its own source: apply-now is on unless the HIDE_APPLY_NOW hint has been
 * seen, and active-searching mirrors ProfileFragment.profile. refresh reads rootView, so it can
 * run only after onCreateView.
 */
package com.obvotix.jobswipr;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.obvotix.jobswipr.util.HintKey;
import com.obvotix.jobswipr.util.HintSeenStore;
import com.obvotix.jobswipr.viewHelper.Refreshable;

public class ProfileFragment$ProfileFragmentSettings extends Fragment
        implements Refreshable {

	    /**
	     * Does nothing until the profile is loaded. Because the listeners are attached before this
	     * runs, setChecked fires them whenever the state actually changes, so a changed
	     * active-searching value here also starts a save through $2.
	     */
	    @Override
	    public void refresh() {
            if (ProfileFragment.profile != null) {
                ((Switch) rootView.findViewById(R.id.switchApplyNow)).setChecked(!HintSeenStore.hasSeen(getContext(),
                        HintKey.HIDE_APPLY_NOW));
                ((Switch) rootView.findViewById(R.id.switchActiveSearching))
                        .setChecked(ProfileFragment.profile.isActiveJobSearcher());
            }
        }

	    @Override
	    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
	        // attachToRoot is false because the fragment manager adds the returned view to the
	        // container itself.
	        rootView = layoutinflater.inflate(R.layout.fragment_profile_settings, viewgroup, false);
	        ((Switch) rootView.findViewById(R.id.switchApplyNow))
	                .setOnCheckedChangeListener(new ProfileFragment$ProfileFragmentSettings$1(this));
	        ((Switch) rootView.findViewById(R.id.switchActiveSearching))
	                .setOnCheckedChangeListener(new ProfileFragment$ProfileFragmentSettings$2(this));
	        refresh();
	        Log.d("ProfileFragmentSettings", "done");
	        return rootView;
	    }

	    /**
	     * Null until onCreateView runs, and refresh dereferences it without a check.
	     */
	    View rootView;

	    public ProfileFragment$ProfileFragmentSettings() {
	    }
}
