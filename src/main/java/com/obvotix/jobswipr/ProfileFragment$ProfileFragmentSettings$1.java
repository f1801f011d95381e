/*
 * Turns the settings switch into a stored hint state. Checking the switch marks HIDE_APPLY_NOW
 * unseen in HintSeenStore, and unchecking marks it seen, using the switch's own context.
 */
package com.obvotix.jobswipr;

import android.widget.CompoundButton;

import com.obvotix.jobswipr.util.HintKey;
import com.obvotix.jobswipr.util.HintSeenStore;

/**
 * Listener for the apply-now switch: on shows the apply-now hint again, off hides it.
 */
class ProfileFragment$ProfileFragmentSettings$1 implements CompoundButton.OnCheckedChangeListener {
    final ProfileFragment$ProfileFragmentSettings settings;

    ProfileFragment$ProfileFragmentSettings$1(ProfileFragment$ProfileFragmentSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean checked) {
        // The key name reads inverted against the switch, so checked maps to markUnseen.
        if (checked) {
            HintSeenStore.markUnseen(compoundbutton.getContext(), HintKey.HIDE_APPLY_NOW);
        } else {
            HintSeenStore.markSeen(compoundbutton.getContext(), HintKey.HIDE_APPLY_NOW);
        }
    }
}
