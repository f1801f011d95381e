/*
 * Opens DetailMatchActivity for a tapped row of the feed list, passing the Match at that position
 * as the "match" extra.
 */
package com.obvotix.jobswipr;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obvotix.jobswipr.pojo.Match;

class MatchFeedItemClickListener implements AdapterView.OnItemClickListener {
    final ListView listView;
    final MatchFeedFragment fragment;

    MatchFeedItemClickListener(MatchFeedFragment fragment, ListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position reads through the list's adapter, whose items come from MatchList2, so the
        // cast relies on that list holding Match objects.
        Match item = (Match)listView.getItemAtPosition(i);
        Intent intent = new Intent(fragment.getActivity(), DetailMatchActivity.class);
        intent.putExtra("match", item);
        fragment.startActivity(intent);
    }
}
