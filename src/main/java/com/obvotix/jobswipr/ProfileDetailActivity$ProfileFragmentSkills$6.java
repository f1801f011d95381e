/*
 * Handles the result of the add-tag request that the fragment's addTag starts, where message.obj
 * is a Boolean. It hides the progress indicator that addTag showed. On true it appends a new Tag
 * with the typed name to the current user, updates the few-skills hint, adds a tag view and
 * confirms with a snackbar. On false it shows the profileTagExistsAlready snackbar instead.
 */
package com.obvotix.jobswipr;

import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.obvotix.jobswipr.pojo.Tag;
import com.obvotix.jobswipr.pojo.User;

class ProfileDetailActivity$ProfileFragmentSkills$6 implements Handler.Callback {
    final ProfileDetailActivity$ProfileFragmentSkills fragment;
    final View rootView;
    final String tagName;

    ProfileDetailActivity$ProfileFragmentSkills$6(ProfileDetailActivity$ProfileFragmentSkills fragment, View rootView, String tagName) {
        this.fragment = fragment;
        this.rootView = rootView;
        this.tagName = tagName;
    }

    @Override
    public boolean handleMessage(Message message) {
        // If the fragment was detached before the task finished, the method returns false and
        // leaves every view unchanged, including the progress indicator.
        if(this.fragment.getActivity() == null) {
            return false;
        }

        this.rootView.findViewById(R.id.skills_progress).setVisibility(View.GONE);
        // message.obj is unboxed directly, so the task must deliver a non-null Boolean.
        if(((Boolean)message.obj).booleanValue()) {
            User user = ((JobSwipeApplication)this.fragment.getActivity().getApplication()).getCurrentUser();
            Tag tag = new Tag(this.tagName);
            user.getTags().add(tag);
            // The hint shows while there are fewer than three tags. For example, adding a third
            // tag takes the count from 2 to 3 and hides it.
            if(user.getTags().size() < 3) {
                this.rootView.findViewById(R.id.few_skills_hint).setVisibility(View.VISIBLE);
            }
            else {
                this.rootView.findViewById(R.id.few_skills_hint).setVisibility(View.GONE);
            }

            // The user object is updated before the view is added, so the tag list and the views
            // stay in step.
            this.fragment.addTagView(tag, this.rootView);

            Snackbar.make(this.fragment.getActivity().findViewById(R.id.main_content), R.string.profileTagAddedMessage, Snackbar.LENGTH_SHORT).show();
        }
        else {
            Snackbar.make(this.fragment.getActivity().findViewById(R.id.main_content), R.string.profileTagExistsAlready, Snackbar.LENGTH_SHORT).show();
        }

        return true;
    }
}
