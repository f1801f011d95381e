/*
 * Fragment for editing the current user's skills, shown as a list of clickable tag views in
 * tagContainer. onCreateView inflates the layout, wires the input listeners, the add button and
 * the next button, then calls bindData to fill the list. addTag and deleteTag show the progress
 * indicator and start a RetryTask that calls UserProvider's addTag or delTag by reflection. The $6
 * and $8 callbacks then update the user object and the views. rootView and tagContainer are only
 * set in onCreateView, so the other methods depend on it having run.
 */
package com.obvotix.jobswipr;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.obvotix.jobswipr.pojo.Tag;
import com.obvotix.jobswipr.pojo.User;
import com.obvotix.jobswipr.provider.UserProvider;
import com.obvotix.jobswipr.viewHelper.RetryTask;

import java.util.Iterator;

public class ProfileDetailActivity$ProfileFragmentSkills extends Fragment implements SaveableSection {
    /**
     * Inflated layout. It is also handed to the callbacks as their root, so they can find the
     * progress and hint views.
     */
    View rootView;
    /**
     * Holds one text view per tag, in the order of the user's tag list.
     */
    ViewGroup tagContainer;

    @Override  // com.obvotix.jobswipr.SaveableSection
    public void bindData() {
        if(this.getActivity() != null) {
            if(((JobSwipeApplication)this.getActivity().getApplication()).getCurrentUser() != null) {
                // Clearing the container first means a repeat call rebuilds the list instead of
                // adding duplicate views.
                this.tagContainer.removeAllViews();
                User user = ((JobSwipeApplication)this.getActivity().getApplication()).getCurrentUser();
                Iterator iterator = user.getTags().iterator();
                while(iterator.hasNext()) {
                    this.addTagView(((Tag)iterator.next()), this.rootView);
                }

                // The hint shows for 0, 1 or 2 tags and hides from 3 up.
                if(user.getTags().size() < 3) {
                    this.rootView.findViewById(R.id.few_skills_hint).setVisibility(View.VISIBLE);
                }
                else {
                    this.rootView.findViewById(R.id.few_skills_hint).setVisibility(View.GONE);
                }
            }
        }
    }

    @Override  // com.obvotix.jobswipr.SaveableSection
    public void saveData(Handler.Callback onSaved, Handler.Callback onError) {
        Log.d("ProfileFragmentSkills", "saveData");
        if(onSaved != null) {
            onSaved.handleMessage(null);
        }
    }

    @Override  // android.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getContext();
        this.rootView = inflater.inflate(R.layout.fragment_profile_skills_edit, container, false);
        this.tagContainer = (ViewGroup)this.rootView.findViewById(R.id.tag_container);
        AutoCompleteTextView skillInput = (AutoCompleteTextView)this.rootView.findViewById(R.id.skill_input);
        // A threshold of 1 shows suggestions once a single character is typed.
        skillInput.setThreshold(1);
        skillInput.setOnItemClickListener(new ProfileDetailActivity$ProfileFragmentSkills$1(this, skillInput));
        skillInput.setOnEditorActionListener(new ProfileDetailActivity$ProfileFragmentSkills$2(this, skillInput));
        skillInput.addTextChangedListener(new ProfileDetailActivity$ProfileFragmentSkills$3(this, skillInput));
        this.rootView.findViewById(R.id.add_skill_button).setOnClickListener(new ProfileDetailActivity$ProfileFragmentSkills$4(this, skillInput));
        // When advanceOnNext is false, the button reads profileDone, but its click still calls
        // goToNextPage.
        if(!ProfileDetailActivity.advanceOnNext) {
            ((Button)this.rootView.findViewById(R.id.next_button)).setText(this.getString(R.string.profileDone));
        }

        this.rootView.findViewById(R.id.next_button).setOnClickListener(new ProfileDetailActivity$ProfileFragmentSkills$5(this));
        // bindData needs rootView and tagContainer, which are assigned above.
        bindData();
        return this.rootView;
    }

    public void removeTagView(View tagView) {
        this.tagContainer.removeView(tagView);
    }

    /**
     * Builds a tag view with a small black times icon on its left. The listener keeps a reference
     * to this view, so $8 can remove exactly this view after a delete.
     */
    public void addTagView(Tag tag, View root) {
        TextView view = new TextView(root.getContext());
        view.setPadding(0, 15, 0, 15);
        view.setCompoundDrawables(new IconicsDrawable(this.getActivity(), FontAwesome.Icon.faw_times).color(Color.BLACK).sizeDp(10), null, null, null);
        view.setCompoundDrawablePadding(10);
        view.setText(tag.getName());
        view.setOnClickListener(new ProfileDetailActivity$ProfileFragmentSkills$7(this, tag, root, view));
        this.tagContainer.addView(view);
    }

    /**
     * A null tag or an empty tag name returns before the progress indicator shows. Otherwise the
     * indicator stays visible until $8 hides it.
     */
    public void deleteTag(Tag tag, View root, View tagView) {
        if(tag == null) {
            return;
        }

        if(tag.getName().isEmpty()) {
            return;
        }

        root.findViewById(R.id.skills_progress).setVisibility(View.VISIBLE);
        ProfileDetailActivity$ProfileFragmentSkills$8 callback = new ProfileDetailActivity$ProfileFragmentSkills$8(this, root, tagView, tag);
        Class[] paramTypes = new Class[]{String.class};
        try {
            // The tag is deleted by its name. getActivity() is used directly, so this must run
            // while the fragment is attached.
            new RetryTask<>(this.getActivity(), UserProvider.getInstance(), UserProvider.class.getDeclaredMethod("delTag", paramTypes), callback, this.getActivity().getApplication()).execute(tag.getName());
        }
        catch(NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty name, such as the text of an empty input, returns without a request and
     * without showing progress.
     */
    public void addTag(String tagName, View root) {
        if(tagName == null) {
            return;
        }

        if(tagName.isEmpty()) {
            return;
        }

        root.findViewById(R.id.skills_progress).setVisibility(View.VISIBLE);
        ProfileDetailActivity$ProfileFragmentSkills$6 callback = new ProfileDetailActivity$ProfileFragmentSkills$6(this, root, tagName);
        Class[] paramTypes = new Class[]{String.class};
        try {
            // $6 receives the server's Boolean result and creates the local Tag only on success.
            new RetryTask<>(this.getActivity(), UserProvider.getInstance(), UserProvider.class.getDeclaredMethod("addTag", paramTypes), callback, this.getActivity().getApplication()).execute(tagName);
        }
        catch(NoSuchMethodException e) {
            e.printStackTrace();
        }
    }
}
