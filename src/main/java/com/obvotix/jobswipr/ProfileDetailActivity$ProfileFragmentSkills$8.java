/*
 * Handles the result of the delTag request that the fragment's deleteTag starts, where message.obj
 * is a Boolean. On true it removes the tag's view, then looks up the current user's tag by name
 * and that tag's TagInfo by id. It drops both from the user, with finalizeUserObject called
 * between the two removals, and refreshes the few-skills hint. A false result, or a name with no
 * local match, shows profileTagCannotBeRemoved. In both cases the progress indicator is hidden
 * first.
 */
package com.obvotix.jobswipr;

import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.obvotix.jobswipr.pojo.Tag;
import com.obvotix.jobswipr.pojo.TagInfo;
import com.obvotix.jobswipr.pojo.User;

class ProfileDetailActivity$ProfileFragmentSkills$8 implements Handler.Callback {
    final ProfileDetailActivity$ProfileFragmentSkills fragment;
    final View rootView;
    final View tagView;
    final Tag tag;

    ProfileDetailActivity$ProfileFragmentSkills$8(ProfileDetailActivity$ProfileFragmentSkills fragment, View rootView, View tagView, Tag tag) {
        this.fragment = fragment;
        this.rootView = rootView;
        this.tagView = tagView;
        this.tag = tag;
    }

    @Override
    public boolean handleMessage(Message message) {
        // If the fragment was detached, the method returns false and leaves the views, including
        // the progress indicator, as they are.
        if(this.fragment.getActivity() == null) {
            return false;
        }

        this.rootView.findViewById(R.id.skills_progress).setVisibility(View.GONE);
        if(((Boolean)message.obj).booleanValue()) {
            // The view is removed as soon as the server confirms, even when the name lookup below
            // finds no local tag.
            this.fragment.removeTagView(this.tagView);
            User user = ((JobSwipeApplication)this.fragment.getActivity().getApplication()).getCurrentUser();
            // Last tag of the user with the deleted tag's name
            Tag found = null;
            for(Tag candidate : user.getTags()) {
                if(candidate.getName().equals(this.tag.getName())) {
                    found = candidate;
                }
            }

            if(found != null) {
                TagInfo foundInfo = null;
                for(TagInfo candidateInfo : user.getTagInfos()) {
                    // A TagInfo refers to its tag by id, so the match uses the id of the tag found
                    // by name. If several entries match, the last one is kept.
                    if(candidateInfo.getTag().equals(found.getId())) {
                        foundInfo = candidateInfo;
                    }
                }

                // A missing TagInfo only skips this removal; the tag itself is still removed
                // below.
                if(foundInfo != null) {
                    user.getTagInfos().remove(foundInfo);
                }

                user.finalizeUserObject();

                user.getTags().remove(found);
                // The hint threshold is the same as when adding. For example, removing one of
                // three tags leaves 2 and shows the hint.
                if(user.getTags().size() < 3) {
                    this.rootView.findViewById(R.id.few_skills_hint).setVisibility(View.VISIBLE);
                }
                else {
                    this.rootView.findViewById(R.id.few_skills_hint).setVisibility(View.GONE);
                }

                Snackbar.make(this.fragment.getActivity().findViewById(R.id.main_content), R.string.profileTagRemoved, Snackbar.LENGTH_SHORT).show();
            }
            else {
                Snackbar.make(this.fragment.getActivity().findViewById(R.id.main_content), R.string.profileTagCannotBeRemoved, Snackbar.LENGTH_SHORT).show();
            }
        }
        else {
            Snackbar.make(this.fragment.getActivity().findViewById(R.id.main_content), R.string.profileTagCannotBeRemoved, Snackbar.LENGTH_SHORT).show();
        }

        return true;
    }
}
