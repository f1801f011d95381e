/*
 * Shows the user's slogan, or a prompt to add one. onCreateView picks the large or normal layout
 * from ProfileFragment.largeLayout and wires both the edit button and the prompt to
 * ProfileDetailActivity on its slogan tab. It then calls refresh, which chooses between prompt and
 * slogan from ProfileFragment.profile. refresh reads rootView, so it works only after
 * onCreateView.
 */
package com.obvotix.jobswipr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvotix.jobswipr.viewHelper.Refreshable;

public class ProfileFragment$ProfileFragmentSlogan extends Fragment
        implements Refreshable {

    @Override
    public void refresh() {
        // Nothing changes until the profile is loaded, so the layout's initial visibility holds
        // until then.
        if (ProfileFragment.profile != null) {
            // A slogan counts as missing when the general section is null, the slogan is null, or
            // it has zero length; a slogan of only spaces still counts as present. When it is
            // missing, only the prompt shows and the edit button is hidden.
            if (ProfileFragment.profile.getGeneral() == null || ProfileFragment.profile.getGeneral().getSlogan() == null || ProfileFragment.profile.getGeneral().getSlogan().isEmpty()) {
                rootView.findViewById(R.id.addSloganText).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.slogan).setVisibility(View.GONE);
                rootView.findViewById(R.id.edit_button).setVisibility(View.GONE);
            } else {
                rootView.findViewById(R.id.addSloganText).setVisibility(View.GONE);
                rootView.findViewById(R.id.slogan).setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.slogan)).setText(ProfileFragment.profile.getGeneral().getSlogan());
                rootView.findViewById(R.id.slogan).invalidate();
                rootView.findViewById(R.id.edit_button).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Uses the same routing as the skills fragment: the parent fragment first, then the activity,
     * then this fragment, always with request code 1.
     */
    public void startForResult(Intent intent) {
        if (getParentFragment() != null) {
            getParentFragment().startActivityForResult(intent, 1);
        } else if (getActivity() != null){
            getActivity().startActivityForResult(intent, 1);
        } else {
            this.startActivityForResult(intent, 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        // Both layouts must contain addSloganText, slogan and edit_button, since they are looked
        // up here and in refresh without null checks.
        if (ProfileFragment.largeLayout) {
            rootView = layoutinflater.inflate(R.layout.fragment_profile_slogan_large, viewgroup, false);
        } else {
            rootView = layoutinflater.inflate(R.layout.fragment_profile_slogan, viewgroup, false);
        }
        rootView.findViewById(R.id.edit_button).setOnClickListener(new ProfileFragment$ProfileFragmentSlogan$1(this));
        rootView.findViewById(R.id.addSloganText).setOnClickListener(new ProfileFragment$ProfileFragmentSlogan$2(this));
        // Runs after the listeners are set, so the first display already reflects the loaded
        // profile.
        refresh();
        Log.d("ProfileFragmentSlogan", "done");
        return rootView;
    }

    /**
     * Null until onCreateView assigns it.
     */
    View rootView;

    public ProfileFragment$ProfileFragmentSlogan() {
    }
}
