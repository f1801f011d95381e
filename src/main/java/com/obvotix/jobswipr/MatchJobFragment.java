/*
 * Shows one match as a job card by reusing JobArrayAdapter's row view. newInstance stores the
 * match in the arguments and onCreate reads it back. onCreateView wraps it in a one-element list
 * and takes the adapter's view at position 0. onDestroyView calls releasePlayers on that same
 * adapter.
 */
package com.obvotix.jobswipr;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvotix.jobswipr.pojo.Match;
import com.obvotix.jobswipr.viewHelper.JobArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class MatchJobFragment extends Fragment {
  Match match;
  JobArrayAdapter adapter;

  public static MatchJobFragment newInstance(Match match) {
    MatchJobFragment fragment = new MatchJobFragment();
    Bundle args = new Bundle();
    args.putParcelable("match", match);
    fragment.setArguments(args);

    return fragment;
  }
  public MatchJobFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Relies on newInstance having set the arguments; the framework keeps them across re-creation
    // through the empty public constructor.
    match = getArguments().getParcelable("match");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    List<Match> matches = new ArrayList<Match>();
    matches.add(match);

    adapter = new JobArrayAdapter(getActivity(), R.layout.item_job, matches);
    View view = adapter.getView(0, null, null);
    view.setBackgroundResource(0);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (adapter != null)
      adapter.releasePlayers();
  }
}
