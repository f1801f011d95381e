/*
 * Builds the match feed screen from the shared MatchList2 singleton and registers its adapter with
 * the application as the secondary adapter. Pull-to-refresh is handed to MatchFeedRefreshListener
 * and row taps to MatchFeedItemClickListener. If the singleton has not loaded yet, a load is
 * started with a MatchFeedLoadCallback. That callback later notifies this fragment's adapter field
 * on the UI thread, so the adapter must be assigned before loading begins.
 */
package com.obvotix.jobswipr;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.obvotix.jobswipr.viewHelper.MatchArrayAdapter;
import com.obvotix.jobswipr.viewHelper.MatchList2;

public class MatchFeedFragment extends Fragment {
    /**
     * Read by the load and refresh runnables to redraw the list; null until onCreateView runs.
     */
    MatchArrayAdapter adapter;
    static boolean initialized = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_match_list, container, false);

        ListView listView = (ListView) rootView.findViewById(R.id.list);
        // Uses the secondary match list

        adapter = new MatchArrayAdapter(getActivity(), R.layout.match_list_item, MatchList2.getInstance());
        ((JobSwipeApplication)getActivity().getApplication()).setSecondaryAdapter(adapter);

        listView.setAdapter(adapter);

        // Reload the matches on pull to refresh
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.ptr_layout);
        refreshLayout.setOnRefreshListener(new MatchFeedRefreshListener(this, refreshLayout));

        // Set the list's click listener
        listView.setOnItemClickListener(new MatchFeedItemClickListener(this, listView));

        // Set the empty view
        listView.setEmptyView(rootView.findViewById(R.id.empty_view_feed));

        // Skipped when the shared list is already loaded, for example when the view is recreated,
        // so the existing data is shown without starting another load.
        if (!MatchList2.getInstance().isLoaded()) {
            MatchFeedLoadCallback callback = new MatchFeedLoadCallback(this);
            MatchList2.getInstance().startLoading(getActivity(), callback);
        }
        return rootView;
    }

}
