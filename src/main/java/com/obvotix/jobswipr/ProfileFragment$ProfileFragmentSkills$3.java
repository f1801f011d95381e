/*
 * Handles the share button. It shows a wait dialog, then asks UserProvider.getPersonalSkillUrl for
 * the user's link through a RetryTask. The $3$1 callback receives the result, holding the dialog
 * so it can dismiss it and offer sharing.
 */
package com.obvotix.jobswipr;

import android.app.ProgressDialog;
import android.view.View;

import com.obvotix.jobswipr.provider.UserProvider;
import com.obvotix.jobswipr.viewHelper.RetryTask;

class ProfileFragment$ProfileFragmentSkills$3
        implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        ProgressDialog progressdialog = new ProgressDialog(skills.getActivity());
        progressdialog.setTitle(skills.getString(R.string.endorsers_wait));
        progressdialog.show();
        ProfileFragment$ProfileFragmentSkills$3$1 callback = new ProfileFragment$ProfileFragmentSkills$3$1(this, progressdialog);
        // The empty array matches the no-argument getPersonalSkillUrl, and execute() is likewise
        // called with no arguments.
        Class[] parameterTypes = new Class[0];
        try {
            // Calls UserProvider.getPersonalSkillUrl() through the retrying task
            new RetryTask<>(skills.getActivity(),
                    UserProvider.getInstance(),
                    UserProvider.class.getDeclaredMethod("getPersonalSkillUrl", parameterTypes),
                    callback,
                    skills.getActivity().getApplication()).execute();
        } catch (NoSuchMethodException e) {
            // If the lookup fails, only the trace is printed; the callback never runs, so the
            // progress dialog shown above is not dismissed here.
            e.printStackTrace();
        }
    }

    final ProfileFragment$ProfileFragmentSkills skills;

    ProfileFragment$ProfileFragmentSkills$3(ProfileFragment$ProfileFragmentSkills skills) {
        this.skills = skills;
    }
}
