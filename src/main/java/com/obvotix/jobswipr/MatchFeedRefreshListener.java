/*
 * Starts a new load of the feed's match list when the user pulls to refresh.
 */
package com.obvotix.jobswipr;

import android.support.v4.widget.SwipeRefreshLayout;

import com.obvotix.jobswipr.viewHelper.MatchList2;

class MatchFeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MatchFeedFragment fragment;
    final SwipeRefreshLayout layout;

    MatchFeedRefreshListener(MatchFeedFragment fragment, SwipeRefreshLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void onRefresh() {
        MatchFeedRefreshCallback callback = new MatchFeedRefreshCallback(this);
        // Clears the shared loaded flag first, so the list counts as not loaded while the new load
        // runs.
        MatchList2.setLoaded(false);
        // A false result means no load started, so the spinner is stopped here; otherwise
        // MatchFeedRefreshRunnable stops it once the callback fires.
        if(!MatchList2.getInstance().startLoading(fragment.getActivity(), callback))
            layout.setRefreshing(false);
    }
}
