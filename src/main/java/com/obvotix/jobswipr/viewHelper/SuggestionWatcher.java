/*
 * Requests title suggestions on each text change: every change starts its own RetryTask that
 * reflectively calls UserProvider.getJobFieldSuggestion with the current text, and
 * SuggestionResultHandler shows the result.
 */
package com.obvotix.jobswipr.viewHelper;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;

import com.obvotix.jobswipr.provider.UserProvider;

class SuggestionWatcher implements TextWatcher {
    final FeedbackDialogFragment fragment;
    final AutoCompleteTextView fieldView;

    SuggestionWatcher(FeedbackDialogFragment fragment, AutoCompleteTextView fieldView) {
        this.fragment = fragment;
        this.fieldView = fieldView;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count) {
        // A new handler and task per keystroke, so several requests can be in flight and the
        // adapter is set once per reply.
        Handler.Callback callback = new SuggestionResultHandler(this);
        Class[] parameterTypes = new Class[1];
        // Must match getJobFieldSuggestion's single String parameter for the reflective lookup.
        parameterTypes[0] = String.class;
        try {
            RetryTask task = new RetryTask(fragment.getActivity(), UserProvider.getInstance(), UserProvider.class.getDeclaredMethod("getJobFieldSuggestion", parameterTypes), callback, fragment.getActivity().getApplication());
            task.execute(s.toString());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
