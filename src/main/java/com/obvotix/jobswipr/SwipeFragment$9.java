/*
 * Callback for the filter-reset save that updateEmptyState starts. When saveJobFilter answers, the
 * returned JobFilter replaces the user's filter, the filter icon shows the inactive state and the
 * cards reload. Nothing happens if the fragment has detached or the user is null.
 */
package com.obvotix.jobswipr;

import android.os.Handler;
import android.os.Message;

import com.obvotix.jobswipr.pojo.JobFilter;
import com.obvotix.jobswipr.pojo.User;

class SwipeFragment$9 implements Handler.Callback
{
    final SwipeFragment fragment;
    final User user;

    SwipeFragment$9(final SwipeFragment fragment, final User user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public boolean handleMessage(final Message msg) {
        if (this.fragment.getActivity() == null || this.user == null) {
            return false;
        }
        // msg.obj is taken as the filter the provider returned, and it replaces the local copy
        // before reloadJobs starts the next load.
        this.user.setJobFilter((JobFilter)msg.obj);
        if (this.fragment.filterButton != null) {
            this.fragment.filterButton.setImageResource(R.drawable.ic_location_disabled_white_24px);
        }
        this.fragment.reloadJobs();
        return true;
    }
}
