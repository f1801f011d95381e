/*
 * Text watcher on the skill input that starts a tag-suggestion lookup on every text change. Each
 * lookup runs UserProvider's getTagSuggestion, found by reflection, inside a RetryTask, and its
 * result goes to a $3$1 callback that holds this watcher.
 */
package com.obvotix.jobswipr;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;

import com.obvotix.jobswipr.provider.UserProvider;
import com.obvotix.jobswipr.viewHelper.RetryTask;

class ProfileDetailActivity$ProfileFragmentSkills$3 implements TextWatcher {
    final ProfileDetailActivity$ProfileFragmentSkills fragment;
    final AutoCompleteTextView skillInput;

    ProfileDetailActivity$ProfileFragmentSkills$3(ProfileDetailActivity$ProfileFragmentSkills fragment, AutoCompleteTextView skillInput) {
        this.fragment = fragment;
        this.skillInput = skillInput;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        ProfileDetailActivity$ProfileFragmentSkills$3$1 callback = new ProfileDetailActivity$ProfileFragmentSkills$3$1(this);
        // The types must match getTagSuggestion's declared parameters exactly, or
        // getDeclaredMethod throws and no lookup starts.
        Class[] paramTypes = new Class[]{String.class};
        try {
            // Looks up tag suggestions for the typed text
            new RetryTask<>(this.fragment.getActivity(), UserProvider.getInstance(), UserProvider.class.getDeclaredMethod("getTagSuggestion", paramTypes), callback, this.fragment.getActivity().getApplication()).execute(text.toString());
        }
        catch(NoSuchMethodException e) {
            // A missing method is only logged; that keystroke starts no task, and the watcher
            // still runs on later changes.
            e.printStackTrace();
        }
    }
}
