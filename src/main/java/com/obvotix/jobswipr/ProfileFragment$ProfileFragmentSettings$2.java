/*
 * Saves the active-job-searcher switch each time it is toggled. The listener first updates the
 * shared ProfileFragment.profile in memory, then builds a one-entry settings map and hands it to a
 * RetryTask. The task reflectively invokes UserProvider.saveSettings on the UserProvider instance,
 * and its result goes to a ProfileFragment$ProfileFragmentSettings$2$1 built from this listener.
 */
package com.obvotix.jobswipr;

import android.widget.CompoundButton;

import com.obvotix.jobswipr.provider.UserProvider;
import com.obvotix.jobswipr.viewHelper.RetryTask;

import java.util.HashMap;
import java.util.Map;

class ProfileFragment$ProfileFragmentSettings$2 implements CompoundButton.OnCheckedChangeListener {
    final ProfileFragment$ProfileFragmentSettings settings;

    ProfileFragment$ProfileFragmentSettings$2(ProfileFragment$ProfileFragmentSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        // The shared profile, once loaded, changes first, before the save request starts.
        if (ProfileFragment.profile != null)
            ProfileFragment.profile.setActiveJobSearcher(flag);
        ProfileFragment$ProfileFragmentSettings$2$1 callback = new ProfileFragment$ProfileFragmentSettings$2$1(this);
        try {
            // The parameter types must match the declared signature of saveSettings exactly, or
            // getDeclaredMethod throws NoSuchMethodException and no request is sent.
            Class[] parameterTypes = {Map.class};
            Map map = new HashMap<>();
            // The map holds only the one key, so turning the switch on sends
            // {activejobsearcher=true}.
            map.put("activejobsearcher", flag);
            // Calls UserProvider.saveSettings(Map) through the retrying task
            new RetryTask<>(settings.getActivity(),
                    UserProvider.getInstance(),
                    UserProvider.class.getDeclaredMethod("saveSettings", parameterTypes),
                    callback,
                    settings.getActivity().getApplication()).execute(map);
        } catch (NoSuchMethodException e) {
            // On a failed lookup only the stack trace is printed, and the in-memory profile keeps
            // the value already set above.
            e.printStackTrace();
        }
    }
}
