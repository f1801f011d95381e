package com.obvotix.jobswipr;

import android.content.Intent;
import android.view.View;

/**
 * Opens ProfileDetailActivity on its slogan tab from the add-slogan prompt. It uses the same
 * startForResult routing as the edit button, so both lead to the same screen.
 */
class ProfileFragment$ProfileFragmentSlogan$2 implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(slogan.getActivity(), ProfileDetailActivity.class);
        intent.putExtra("tab", "slogan");
        slogan.startForResult(intent);
    }

    final ProfileFragment$ProfileFragmentSlogan slogan;

    ProfileFragment$ProfileFragmentSlogan$2(ProfileFragment$ProfileFragmentSlogan slogan) {
        this.slogan = slogan;
    }
}
