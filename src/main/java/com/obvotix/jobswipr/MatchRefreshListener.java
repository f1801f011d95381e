/*
 * Starts a new load of the match list when the user pulls to refresh in MatchListFragment.
 */
package com.obvotix.jobswipr;

import android.support.v4.widget.SwipeRefreshLayout;

import com.obvotix.jobswipr.viewHelper.MatchList;

class MatchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MatchListFragment fragment;
    final SwipeRefreshLayout layout;

    MatchRefreshListener(MatchListFragment fragment, SwipeRefreshLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void onRefresh() {
        MatchRefreshCallback callback = new MatchRefreshCallback(this);
        // Clears the shared loaded flag first, so the list counts as not loaded while the new load
        // runs.
        MatchList.setLoaded(false);
        // A false result means no load started, so the spinner is stopped here; otherwise
        // MatchRefreshRunnable stops it.
        if(!MatchList.getInstance().startLoading(fragment.getActivity(), callback))
            layout.setRefreshing(false);
    }
}
