/*
 * Opens ProfileDetailActivity on its skills tab when the edit button is tapped. The launch goes
 * through startForResult, so request code 1 is returned to the parent fragment, the activity or
 * the fragment itself.
 */
package com.obvotix.jobswipr;

import android.content.Intent;
import android.view.View;

class ProfileFragment$ProfileFragmentSkills$1 implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(skills.getActivity(), ProfileDetailActivity.class);
        intent.putExtra("tab", "skills");
        skills.startForResult(intent);
    }

    final ProfileFragment$ProfileFragmentSkills skills;

    ProfileFragment$ProfileFragmentSkills$1(ProfileFragment$ProfileFragmentSkills skills) {
        this.skills = skills;
    }
}
