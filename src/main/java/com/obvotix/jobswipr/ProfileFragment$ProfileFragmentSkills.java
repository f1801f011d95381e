/*
 * Shows the user's skill tags and endorsement counts. onCreateView picks the large or normal
 * layout from ProfileFragment.largeLayout, wires the edit, add and share buttons, and calls
 * refresh. refresh rebuilds one tag view per Tag in ProfileFragment.profile and switches the
 * prompts by tag count. Every edit path ends in startForResult, which launches
 * ProfileDetailActivity with request code 1. refresh and addTagView need rootView and tagLayout,
 * so they work only after onCreateView.
 */
package com.obvotix.jobswipr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvotix.jobswipr.pojo.Tag;
import com.obvotix.jobswipr.viewHelper.layouts.FlowLayout;
import com.obvotix.jobswipr.viewHelper.Refreshable;

public class ProfileFragment$ProfileFragmentSkills extends Fragment
        implements Refreshable {

    public ProfileFragment$ProfileFragmentSkills() {
    }

    /**
     * A no-op while the profile is null. It also fills skillsText by replacing "[approvedSkills]"
     * with the total vote count and "[approvedPeople]" with the unique vote count.
     */
    @Override
    public void refresh() {
        if (ProfileFragment.profile != null) {
            // Clearing first keeps repeated refreshes from stacking duplicate tag views.
            tagLayout.removeAllViews();
            for (Tag tag : ProfileFragment.profile.getTags()) {
                addTagView(tag, rootView);
            }

            // With no tags there is nothing to edit, so only the add prompts remain as the way in.
            if (ProfileFragment.profile.getTags().size() == 0) {
                rootView.findViewById(R.id.edit_button).setVisibility(View.GONE);
            } else {
                rootView.findViewById(R.id.edit_button).setVisibility(View.VISIBLE);
            }

            // The cut-off is three tags. With 2 tags the add text and large add button show and
            // linkText is hidden; at 3 or more it is the reverse.
            if (ProfileFragment.profile.getTags().size() < 3) {
                rootView.findViewById(R.id.addSkillText).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.addSkillsLarge).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.linkText).setVisibility(View.GONE);
            } else {
                rootView.findViewById(R.id.addSkillText).setVisibility(View.GONE);
                rootView.findViewById(R.id.addSkillsLarge).setVisibility(View.GONE);
                rootView.findViewById(R.id.linkText).setVisibility(View.VISIBLE);
            }

            ((TextView) rootView.findViewById(R.id.skillsText)).setText(
                    getString(R.string.endorsementsBy)
                            .replace("[approvedSkills]", String.valueOf(ProfileFragment.profile.getTotalVotes()))
                            .replace("[approvedPeople]", String.valueOf(ProfileFragment.profile.getUniqueVotes())));
        }
    }

    /**
     * Tries the parent fragment first, then the hosting activity, then this fragment. Only one of
     * them sends the request, always with request code 1, and that one receives the result.
     */
    public void startForResult(Intent intent) {
        if(getParentFragment() != null) {
            getParentFragment().startActivityForResult(intent, 1);
        } else {
            if(getActivity() != null) {
                getActivity().startActivityForResult(intent, 1);
            } else {
                this.startActivityForResult(intent, 1);
            }
        }
    }

    /**
     * The view argument supplies only the Context. The new label is always added to tagLayout, not
     * to view.
     */
    public void addTagView(Tag tag, View view) {
        TextView textView;
        if (ProfileFragment.largeLayout) {
            // The third constructor argument is the default style attribute, chosen to match the
            // large or normal layout.
            textView = new TextView(view.getContext(), null, R.attr.tagStyleLarge);
        } else {
            textView = new TextView(view.getContext(), null, R.attr.tagStyle);
        }
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(-2, -2);
        layoutParams.setMargins(5, 2, 5, 2);
        textView.setLayoutParams(layoutParams);
        // The single-argument setTextSize takes scaled pixels, so 11 follows the user's font
        // scale.
        textView.setTextSize(11);
        // The label is the name followed by the like count in parentheses, for example a tag named
        // Java with 4 likes reads "Java(4)".
        textView.setText(tag.getName() + "(" + tag.getLikes() + ")");
        textView.setOnClickListener(new ProfileFragment$ProfileFragmentSkills$4(this));
        tagLayout.addView(textView);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        // Both layouts must contain tags, edit_button, addSkillsLarge, share, addSkillText,
        // linkText and skillsText, since the code below and refresh look them up without null
        // checks.
        if(ProfileFragment.largeLayout) {
            rootView = layoutinflater.inflate(R.layout.fragment_profile_skills_large, viewgroup, false);
        } else {
            rootView = layoutinflater.inflate(R.layout.fragment_profile_skills, viewgroup, false);
        }
        tagLayout = (FlowLayout) rootView.findViewById(R.id.tags);
        rootView.findViewById(R.id.edit_button).setOnClickListener(new ProfileFragment$ProfileFragmentSkills$1(this));
        rootView.findViewById(R.id.addSkillsLarge).setOnClickListener(new ProfileFragment$ProfileFragmentSkills$2(this));
        rootView.findViewById(R.id.share).setOnClickListener(new ProfileFragment$ProfileFragmentSkills$3(this));
        // Runs last, so the tag container and buttons already exist when it fills them.
        refresh();
        Log.d("ProfileFragmentSkills", "done");
        return rootView;
    }

    /**
     * Set in onCreateView and emptied and refilled on each refresh.
     */
    FlowLayout tagLayout;
    View rootView;
}
