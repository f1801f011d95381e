/*
 * Last step of showing a job named in the launching intent, run after saveJobFilter has stored the
 * user's filter. It sets the filter icon, clears loadingJob, reloads the card list and puts the
 * intent's job in front. It returns false and does nothing if the fragment has detached.
 */
package com.obvotix.jobswipr;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageButton;

import com.obvotix.jobswipr.pojo.Job;

class SwipeFragment$4$1 implements Handler.Callback
{
    final SwipeFragment$4 jobLoadedCallback;
    final Job job;

    SwipeFragment$4$1(final SwipeFragment$4 jobLoadedCallback, final Job job) {
        this.jobLoadedCallback = jobLoadedCallback;
        this.job = job;
    }

    @Override
    public boolean handleMessage(final Message msg) {
        if (this.jobLoadedCallback.fragment.getActivity() == null) {
            return false;
        }
        // filterButton is looked up again from the root view captured when loading began, since
        // the view binder does not fill it.
        this.jobLoadedCallback.fragment.filterButton = (ImageButton)this.jobLoadedCallback.rootView.findViewById(R.id.filterButton);
        // The filter counts as active when it has at least one type, any location, or at least one
        // field; a null filter gets the disabled icon.
        if (this.jobLoadedCallback.user.getJobFilter() != null && ((this.jobLoadedCallback.user.getJobFilter().getTypes() != null && this.jobLoadedCallback.user.getJobFilter().getTypes().size() > 0) || this.jobLoadedCallback.user.getJobFilter().getLocation() != null || (this.jobLoadedCallback.user.getJobFilter().getFields() != null && this.jobLoadedCallback.user.getJobFilter().getFields().size() > 0))) {
            this.jobLoadedCallback.fragment.filterButton.setImageResource(R.drawable.ic_my_location_white_24px);
        }
        else {
            this.jobLoadedCallback.fragment.filterButton.setImageResource(R.drawable.ic_location_disabled_white_24px);
        }
        this.jobLoadedCallback.fragment.loadingJob = false;
        // reloadJobs resets and clears the shared JobList before its load starts, so the add below
        // has to follow it or the job would be cleared with the rest.
        this.jobLoadedCallback.fragment.reloadJobs();
        // the job passed in the intent goes on top of the freshly loaded cards
        com.obvotix.jobswipr.viewHelper.JobList.getInstance().add(0, this.job);
        return true;
    }
}
