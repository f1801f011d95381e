package com.obvotix.jobswipr;

import android.content.Intent;
import android.view.View;

/**
 * Opens ProfileDetailActivity on its skills tab when any single tag label is tapped. The launch
 * goes through startForResult, the same path as the edit buttons.
 */
class ProfileFragment$ProfileFragmentSkills$4 implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(skills.getActivity(), ProfileDetailActivity.class);
        intent.putExtra("tab", "skills");
        skills.startForResult(intent);
    }

    final ProfileFragment$ProfileFragmentSkills skills;

    ProfileFragment$ProfileFragmentSkills$4(ProfileFragment$ProfileFragmentSkills skills) {
        this.skills = skills;
    }
}
