package com.obvotix.jobswipr;

import android.os.Handler;
import android.os.Message;

class ProfileDetailActivity$ProfileFragmentGeneral$9 implements Handler.Callback {
    final ProfileDetailActivity$ProfileFragmentGeneral fragment;

    ProfileDetailActivity$ProfileFragmentGeneral$9(ProfileDetailActivity$ProfileFragmentGeneral fragment) {
        this.fragment = fragment;
    }

    /**
     * The message content is ignored, and the method always returns true.
     */
    @Override
    public boolean handleMessage(Message message) {
        if(message.obj != null) {
        }

        return true;
    }
}
