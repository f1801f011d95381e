/*
 * Watches an autocomplete field for school names. Each text change starts a RetryTask that calls
 * UserProvider's getSchoolSuggestion by reflection with the full current text. It passes an $8$1
 * callback, which puts a received list into a dropdown adapter on autoCompleteView. The context
 * and view are stored as fields for that callback to read.
 */
package com.obvotix.jobswipr;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;

import com.obvotix.jobswipr.provider.UserProvider;
import com.obvotix.jobswipr.viewHelper.RetryTask;

class ProfileDetailActivity$ProfileFragmentJobAndEducation$8
  implements TextWatcher
  {
    final ProfileDetailActivity$ProfileFragmentJobAndEducation fragment;
    final Context context;
    final AutoCompleteTextView autoCompleteView;

    ProfileDetailActivity$ProfileFragmentJobAndEducation$8(ProfileDetailActivity$ProfileFragmentJobAndEducation paramProfileFragmentJobAndEducation, Context paramContext, AutoCompleteTextView paramAutoCompleteTextView)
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
        // A fresh callback is made for each change; all of them point back to this watcher's
        // context and view.
        ProfileDetailActivity$ProfileFragmentJobAndEducation$8$1 callback = new ProfileDetailActivity$ProfileFragmentJobAndEducation$8$1(this);
        try {
            // The lookup needs getSchoolSuggestion(String) to be declared directly on
            // UserProvider; an inherited method would not be found.
            new RetryTask<>(fragment.getActivity(), UserProvider.getInstance(),
                    UserProvider.class.getDeclaredMethod("getSchoolSuggestion", new Class[]{String.class}),
                    callback, fragment.getActivity().getApplication()).execute(s.toString());
        } catch (NoSuchMethodException e) {
            // On a failed lookup only the stack trace is printed and no suggestions are requested.
            e.printStackTrace();
        }
    }
}
