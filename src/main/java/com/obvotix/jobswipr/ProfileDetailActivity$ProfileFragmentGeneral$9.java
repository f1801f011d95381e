/*
 * Callback that copies the profile-completed flag from a User reply into the application's current
 * user.
 */
package com.obvotix.jobswipr;

import android.os.Handler;
import android.os.Message;

import com.obvotix.jobswipr.pojo.User;

class ProfileDetailActivity$ProfileFragmentGeneral$9 implements Handler.Callback {
    final ProfileDetailActivity$ProfileFragmentGeneral fragment;

    ProfileDetailActivity$ProfileFragmentGeneral$9(ProfileDetailActivity$ProfileFragmentGeneral fragment) {
        this.fragment = fragment;
    }

    /**
     * The server's answer tells whether the profile is complete now; the method always returns true.
     */
    @Override
    public boolean handleMessage(Message message) {
        // Skipped when the reply is empty or the fragment is detached; otherwise getCurrentUser
        // must return a user, since its result is used without a check.
        if(message.obj != null && fragment.getActivity() != null) {
            ((JobSwipeApplication) fragment.getActivity().getApplication()).getCurrentUser().setUserProfileCompleted(((User) message.obj).isUserProfileCompleted());
        }

        return true;
    }
}
