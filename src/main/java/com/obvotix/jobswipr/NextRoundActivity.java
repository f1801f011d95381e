/*
 * Shows the current round of a job match passed in the launching intent under the "match" key.
 * Without a signed-in user it sends the user to the splash screen and closes instead. Otherwise it
 * fills in the company and position, the round number, the done and total action counts, and a
 * list of the round's actions. Tapping any list item or the results button opens the match's
 * current action through ActionItemHelper.
 */
package com.obvotix.jobswipr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvotix.jobswipr.pojo.Match;
import com.obvotix.jobswipr.util.ActionItemHelper;
import com.obvotix.jobswipr.viewHelper.ActionItemArrayAdapter;

public class NextRoundActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// The user check runs before any layout is set, and finish() removes this screen so Back does
	// not return to an empty page.
	if (((JobSwipeApplication) getApplication()).getCurrentUser() == null) {
	    startActivity(new Intent(getApplicationContext(),
		    SplashScreenActivity.class));
	    finish();
	} else {
	    setContentView(R.layout.activity_nextround);
	    final Match match = (Match) getIntent().getExtras().getParcelable(
		    "match");

	    if (match != null) {
		TextView title = (TextView) findViewById(R.id.title);
		TextView textView = (TextView) findViewById(R.id.textView);
		TextView roundDetails = (TextView) findViewById(R.id.roundDetails);
		// Placeholders are swapped into the string resource, so 2 done of 5 fills "[action]" with
		// 2 and "[totalActions]" with 5.
		roundDetails
			.setText(getResources()
				.getText(R.string.round_details)
				.toString()
				.replace("[action]",
					"" + match.getCurrentRoundDoneActions())
				.replace(
					"[totalActions]",
					"" + match.getCurrentRoundTotalActions()));
		ListView actionsLV = (ListView) findViewById(R.id.actions);
		if (match.getCurrentRoundObject() != null && match.getCurrentRoundObject().getActions() != null) {
		    // The adapter gets both the round's actions and the round result's actions.
		    ActionItemArrayAdapter adapter = new ActionItemArrayAdapter(this, 
			    R.layout.action_item, 
			    match.getCurrentRoundObject().getActions(), 
			    match.getCurrentRoundResultObject().getActions());
		    actionsLV.setAdapter(adapter);
		    actionsLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,
				View view, int position, long id) {
			    // The tapped position is ignored, so every row opens the same current action, and
			    // only if one exists.
			    if (match.getCurrentActionObject() != null) {
				ActionItemHelper.openActionItem(NextRoundActivity.this, match);
			    }
			}
		    });
		    actionsLV.setVisibility(View.VISIBLE);
		} else {
		    actionsLV.setVisibility(View.GONE);
		}
		
		title.setText(getResources()
			.getText(R.string.match_details).toString()
			.replace("[company]", match.getJob().getCompany().getName())
			.replace("[position]", match.getJob().getName()));
		// The round index is shown plus one, so round 0 displays as 1.
		textView.setText(getResources().getText(R.string.round_number)
			.toString()
			.replace("[round]", "" + (match.getCurrentRound() + 1)));

	    }
	    // This button is wired even when the match is null, so the screen can always be closed.
	    findViewById(R.id.dismissButton).setOnClickListener(
		    new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    finish();
			}
		    });
	    

	    findViewById(R.id.resultsButton).setOnClickListener(
		    new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			    // With no match or no current action the results button just closes the screen.
			    if(match == null || match.getCurrentActionObject() == null) {
				finish();
			    } else {
				ActionItemHelper.openActionItem(NextRoundActivity.this, match);
			    }
			}
		    });

	}
    }

}
