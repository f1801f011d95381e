package com.obvotix.jobswipr;

import android.os.Handler;
import android.os.Message;

/**
 * Result of saving the active-searching switch. The switch and the shared profile already show
 * the new state, so there is nothing left to do.
 */
class ProfileFragment$ProfileFragmentSettings$2$1 implements Handler.Callback {
    final ProfileFragment$ProfileFragmentSettings$2 listener;

    ProfileFragment$ProfileFragmentSettings$2$1(ProfileFragment$ProfileFragmentSettings$2 listener) {
        this.listener = listener;
    }

    @Override
    public boolean handleMessage(Message message) {
        return true;
    }
}
