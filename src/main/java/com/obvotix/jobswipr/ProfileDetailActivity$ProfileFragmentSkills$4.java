/*
 * Click handler for the add-skill button that passes the input's current text to the fragment's
 * addTag, then empties the input.
 */
package com.obvotix.jobswipr;

import android.view.View;
import android.widget.AutoCompleteTextView;

class ProfileDetailActivity$ProfileFragmentSkills$4 implements View.OnClickListener {
    final ProfileDetailActivity$ProfileFragmentSkills fragment;
    final AutoCompleteTextView skillInput;

    ProfileDetailActivity$ProfileFragmentSkills$4(ProfileDetailActivity$ProfileFragmentSkills fragment, AutoCompleteTextView skillInput) {
        this.fragment = fragment;
        this.skillInput = skillInput;
    }

    @Override
    public void onClick(View view) {
        this.fragment.addTag(this.skillInput.getText().toString(), this.fragment.rootView);
        // Clearing also fires the text watcher, which starts a suggestion lookup for the empty
        // text; addTag already holds its own copy of the name.
        this.skillInput.setText("");
    }
}
