/*
 * Click listener that the fragment's addTagView puts on each tag view. A click opens a yes/no
 * dialog about removing that tag. Yes goes to $7$1, which deletes the tag; no goes to $7$2, which
 * does nothing.
 */
package com.obvotix.jobswipr;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.obvotix.jobswipr.pojo.Tag;

class ProfileDetailActivity$ProfileFragmentSkills$7 implements View.OnClickListener {
    final ProfileDetailActivity$ProfileFragmentSkills fragment;
    final Tag tag;
    final View rootView;
    final TextView tagView;

    ProfileDetailActivity$ProfileFragmentSkills$7(ProfileDetailActivity$ProfileFragmentSkills fragment, Tag tag, View rootView, TextView tagView) {
        this.fragment = fragment;
        this.tag = tag;
        this.rootView = rootView;
        this.tagView = tagView;
    }

    @Override
    public void onClick(View view) {
        // Both the title and the message replace every "[tag]" placeholder with the tag name. For
        // a tag named Java, a template of "Remove [tag]?" becomes "Remove Java?".
        new AlertDialog.Builder(this.fragment.getActivity()).setMessage(this.fragment.getString(R.string.profileQuestionRemoveTag).replace("[tag]", this.tag.getName())).setTitle(this.fragment.getString(R.string.profileQuestionRemoveTagTitle).replace("[tag]", this.tag.getName())).setNegativeButton(R.string.no, new ProfileDetailActivity$ProfileFragmentSkills$7$2(this)).setPositiveButton(R.string.yes, new ProfileDetailActivity$ProfileFragmentSkills$7$1(this)).show();
    }
}
