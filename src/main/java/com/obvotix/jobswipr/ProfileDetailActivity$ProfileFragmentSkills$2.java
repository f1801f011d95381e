/*
 * Lets the keyboard's search or done action, or a hardware Enter key, add the typed skill as a tag
 * on the fragment's root view and empty the input for the next one.
 */
package com.obvotix.jobswipr;

import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

	class ProfileDetailActivity$ProfileFragmentSkills$2 implements TextView.OnEditorActionListener {
		final AutoCompleteTextView skillInput;
		final ProfileDetailActivity$ProfileFragmentSkills fragment;

		ProfileDetailActivity$ProfileFragmentSkills$2(final ProfileDetailActivity$ProfileFragmentSkills fragment, final AutoCompleteTextView skillInput) {
			this.fragment = fragment;
			this.skillInput = skillInput;
		}

		@Override
		public boolean onEditorAction(TextView view, int actionId,
				KeyEvent event) {
			// Stays false for other actions and for key-up events, so the view's default editor
			// handling still runs for them.
			boolean handled = false;
			// Only key-down events count, so a single Enter press adds the skill once. IME actions
			// that arrive with a null KeyEvent count too.
			if ((event == null || event.getAction() == KeyEvent.ACTION_DOWN) &&
			    (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH ||
			    actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE||
			    event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					String skill = ((AutoCompleteTextView)skillInput).getText().toString();
					this.fragment.addTag(skill, this.fragment.rootView);
					((AutoCompleteTextView)skillInput).setText("");
					// Returning true marks the action as consumed, so the view skips its own
					// default handling for this action.
					handled = true;
			}
			return handled;
		}
	}
