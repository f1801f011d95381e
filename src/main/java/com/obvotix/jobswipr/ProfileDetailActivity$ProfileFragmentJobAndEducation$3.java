/*
 * Fetches company suggestions as the user types. Each text change starts a RetryTask that calls
 * UserProvider.getJobCompanySuggestion by reflection with the current text, and the nested
 * Handler.Callback puts the returned list into the watched AutoCompleteTextView.
 */
package com.obvotix.jobswipr;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;

import com.obvotix.jobswipr.provider.UserProvider;
import com.obvotix.jobswipr.viewHelper.RetryTask;

class ProfileDetailActivity$ProfileFragmentJobAndEducation$3
  implements TextWatcher
{
  final ProfileDetailActivity$ProfileFragmentJobAndEducation fragment;
  /**
   * Kept for the callback, which builds its adapter with this context and sets it on view.
   */
  final Context context;
  final AutoCompleteTextView view;

  ProfileDetailActivity$ProfileFragmentJobAndEducation$3(ProfileDetailActivity$ProfileFragmentJobAndEducation paramProfileFragmentJobAndEducation, Context paramContext, AutoCompleteTextView paramAutoCompleteTextView)
  {
    this.fragment = paramProfileFragmentJobAndEducation;
    context = paramContext;
    view = paramAutoCompleteTextView;
  }

  public void afterTextChanged(Editable paramEditable)
  {
  }

  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  /**
   * One task starts per change, with no delay: typing a, b, c starts lookups for "a", "ab" and
   * "abc", and whichever callback runs last sets the adapter.
   */
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
      ProfileDetailActivity$ProfileFragmentJobAndEducation$3$1 listener = new ProfileDetailActivity$ProfileFragmentJobAndEducation$3$1(this);
      // Must match getJobCompanySuggestion's single String parameter; if it does not, the
      // NoSuchMethodException is only printed and no lookup happens.
      Class<?> paramTypes[] = new Class[] { String.class};
      try {
          RetryTask task = new RetryTask(fragment.getActivity(), UserProvider.getInstance(), UserProvider.class.getDeclaredMethod("getJobCompanySuggestion",paramTypes),listener,fragment.getActivity().getApplication());
          task.execute(paramCharSequence.toString());
      } catch (NoSuchMethodException e) {
          e.printStackTrace();
      }
    
  }
}
