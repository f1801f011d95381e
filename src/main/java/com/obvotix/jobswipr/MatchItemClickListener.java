/*
 * Opens DetailMatchActivity for a tapped row of the match list in MatchListFragment, passing the
 * Match at that position as the "match" extra. It works like the feed's click listener but holds a
 * MatchListFragment.
 */
package com.obvotix.jobswipr;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obvotix.jobswipr.pojo.Match;

class MatchItemClickListener implements AdapterView.OnItemClickListener {
    final ListView listView;
    final MatchListFragment fragment;

    MatchItemClickListener(MatchListFragment fragment, ListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // getItemAtPosition reads through the list's adapter, whose items here come from
        // MatchList.
        Match item = (Match)listView.getItemAtPosition(i);
        Intent intent = new Intent(fragment.getActivity(), DetailMatchActivity.class);
        intent.putExtra("match", item);
        fragment.startActivity(intent);
    }
}
