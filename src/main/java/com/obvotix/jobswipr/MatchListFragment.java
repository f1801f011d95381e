/*
 * Builds the main matches screen from the shared MatchList singleton and registers its adapter
 * with the application as the match adapter. This needs a signed-in current user. With one, it
 * wires pull-to-refresh, row taps, the personalized heading and a first load through
 * MatchLoadCallback. Without one, or without the heading view, it opens the splash screen and
 * finishes the host activity. The adapter field is shared with the load and refresh runnables,
 * which notify it once data arrives.
 */
package com.obvotix.jobswipr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obvotix.jobswipr.viewHelper.MatchArrayAdapter;
import com.obvotix.jobswipr.viewHelper.MatchList;

public class MatchListFragment extends Fragment {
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

        // All three checks must pass before the branch below reads the heading view and the user's
        // first name.
        if (rootView != null &&
                rootView.findViewById(R.id.table_match_text) != null &&
                ((JobSwipeApplication)getActivity().getApplication()).getCurrentUser() != null) {

            adapter = new MatchArrayAdapter(getActivity(), R.layout.match_list_item, MatchList.getInstance());
            ((JobSwipeApplication)getActivity().getApplication()).setMatchAdapter(adapter);

            ListView listView = (ListView) rootView.findViewById(R.id.list);
            listView.setAdapter(adapter);

            // Reload the matches on pull to refresh
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.ptr_layout);
            refreshLayout.setOnRefreshListener(new MatchRefreshListener(this, refreshLayout));

            TextView tableText = (TextView) rootView.findViewById(R.id.table_match_text);
            // Replaces the [firstname] placeholder in the string resource with the current user's
            // first name.
            tableText.setText(getString(R.string.table_match_text).
                    replace("[firstname]", ((JobSwipeApplication)getActivity().getApplication()).getCurrentUser().getFirstName()));

            // Set the list's click listener
            listView.setOnItemClickListener(new MatchItemClickListener(this, listView));

            // Set the empty view
            listView.setEmptyView(rootView.findViewById(R.id.empty_view));


            // Only starts a load when MatchList is not yet loaded; a recreated view reuses the
            // data already held.
            if (!MatchList.getInstance().isLoaded()) {
                MatchLoadCallback callback = new MatchLoadCallback(this);
                MatchList.getInstance().startLoading(getActivity(), callback);
            }

        } else {
            startActivity(new Intent(getActivity(), SplashScreenActivity.class));
            getActivity().finish();
            // The fragment gets no view because the activity is finishing.
            rootView = null;
        }
        return rootView;
    }
}
