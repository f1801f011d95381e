/*
 * Watches an autocomplete field for education-field text. On each text change it builds an $7$1
 * callback and starts a RetryTask. The task is given the fragment's activity, the UserProvider
 * instance and UserProvider's getEducationFieldSuggestion method, found by reflection. The current
 * text is passed to the task.
 */
package com.obvotix.jobswipr;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;

import com.obvotix.jobswipr.provider.UserProvider;
import com.obvotix.jobswipr.viewHelper.RetryTask;

class ProfileDetailActivity$ProfileFragmentJobAndEducation$7
  implements TextWatcher
  {
    final ProfileDetailActivity$ProfileFragmentJobAndEducation fragment;
    final Context context;
    final AutoCompleteTextView autoCompleteView;

    ProfileDetailActivity$ProfileFragmentJobAndEducation$7(ProfileDetailActivity$ProfileFragmentJobAndEducation paramProfileFragmentJobAndEducation, Context paramContext, AutoCompleteTextView paramAutoCompleteTextView)
    {
        fragment = paramProfileFragmentJobAndEducation;
        context = paramContext;
        autoCompleteView = paramAutoCompleteTextView;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // A new callback and task are made for every change, and earlier ones are not cancelled
        // here, so several lookups may be running at once.
        ProfileDetailActivity$ProfileFragmentJobAndEducation$7$1 callback = new ProfileDetailActivity$ProfileFragmentJobAndEducation$7$1(this);
        try {
            // The method is looked up by name with exactly one String parameter; getDeclaredMethod
            // throws NoSuchMethodException if UserProvider declares no such method.
            new RetryTask<>(fragment.getActivity(), UserProvider.getInstance(),
                    UserProvider.class.getDeclaredMethod("getEducationFieldSuggestion", new Class[]{String.class}),
                    callback, fragment.getActivity().getApplication()).execute(s.toString());
        } catch (NoSuchMethodException e) {
            // Only the stack trace is printed, so no task starts for this change.
            e.printStackTrace();
        }
    }
}
