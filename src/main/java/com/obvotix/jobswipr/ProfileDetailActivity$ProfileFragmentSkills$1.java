/*
 * Adds the picked skill suggestion as a tag on the fragment's root view and clears the input so
 * the next skill starts empty.
 */
package com.obvotix.jobswipr;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

	class ProfileDetailActivity$ProfileFragmentSkills$1 implements AdapterView.OnItemClickListener {
		final AutoCompleteTextView skillInput;
		final ProfileDetailActivity$ProfileFragmentSkills fragment;

		ProfileDetailActivity$ProfileFragmentSkills$1(final ProfileDetailActivity$ProfileFragmentSkills fragment, final AutoCompleteTextView skillInput) {
			this.fragment = fragment;
			this.skillInput = skillInput;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// AutoCompleteTextView replaces its text with the picked item before calling this
			// listener, so this reads the full suggestion rather than the partial typing.
			String skill = ((AutoCompleteTextView)skillInput).getText().toString();
			this.fragment.addTag(skill, this.fragment.rootView);
			((AutoCompleteTextView)skillInput).setText("");
		}
	}
