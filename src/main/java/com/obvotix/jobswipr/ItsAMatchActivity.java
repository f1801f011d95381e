/*
 * Shows the match summary screen for the signed-in user, or sends the user back to the splash
 * screen when the application holds no current user. The screen is filled from the Match parcel
 * passed in the intent extras under "match": round number, round progress, intro text, the current
 * round's action list and the job logo. Both the list rows and the view-tasks button pass the
 * match to ActionItemHelper when it has a current action. A Handler-based timeout reposts
 * timeoutTask, which in turn runs inactivityTimer.
 */
package com.obvotix.jobswipr;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obvotix.jobswipr.pojo.Match;
import com.obvotix.jobswipr.pojo.User;
import com.obvotix.jobswipr.util.ActionItemHelper;
import com.obvotix.jobswipr.util.Task;
import com.obvotix.jobswipr.viewHelper.ActionItemArrayAdapter;

public class ItsAMatchActivity extends AppCompatActivity {

    Task inactivityTimer;
    /**
     * Any pending timeoutTask is removed before reposting, so at most one is queued and each call
     * restarts the countdown at timeout milliseconds.
     */
    private void postponeTimeout(int timeout) {
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, timeout);
    };


    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Each touch pushes the timeout back by 3000 ms. Returning false leaves the touch
            // unconsumed, so the touched view still handles it normally.
            postponeTimeout(3000);
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Check if user is set or restart at the splash screen
        User currentUser = ((JobSwipeApplication)this.getApplication()).getCurrentUser();
        if (currentUser == null) {
            Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
            startActivity(intent);
            finish();
        } else {
            setContentView(R.layout.activity_its_amatch);

            // When the extras hold no "match", all of the filling below is skipped and the layout
            // keeps its defaults. The two buttons are still wired up.
            final Match match = getIntent().getExtras().getParcelable("match");

            if (match != null) {
                TextView round = (TextView)findViewById(R.id.txtRound);
                TextView txtRoundProgress = (TextView)findViewById(R.id.txtRoundProgress);

                // The [action] and [totalActions] placeholders are replaced by the round's done
                // and total counts, so 2 of 5 done gives the template with 2 and 5 filled in.
                txtRoundProgress.setText(getResources().getText(R.string.info_round_progress).toString().replace("[action]", ""+match.getCurrentRoundDoneActions()).replace("[totalActions]", ""+match.getCurrentRoundTotalActions()));

                // The stored round is zero-based and shown one-based: getCurrentRound() 0 displays
                // as round 1.
                round.setText(getResources().getText(R.string.part_round_round_number).toString().replace("[round]", "" + (match.getCurrentRound() + 1)));

                TextView txtItsAMatch = (TextView) findViewById(R.id.txtItsAMatch);
                txtItsAMatch.setText(getResources().getText(R.string.info_match_intro_progress).toString().replace("[company]", match.getJob().getCompany().getName()).replace("[position]", match.getJob().getName()));

                // This looks up the same R.id.txtRound view as round above and writes the same
                // text to it again.
                TextView txtRound = (TextView)findViewById(R.id.txtRound);
                txtRound.setText(getResources().getText(R.string.part_round_round_number).toString().replace("[round]", "" + (match.getCurrentRound() + 1)));

                ListView listActions = (ListView)findViewById(R.id.listActions);

                // The list is hidden when there is no current round or that round has no action
                // list.
                if (match.getCurrentRoundObject() == null || match.getCurrentRoundObject().getActions() == null) {
                    listActions.setVisibility(View.GONE);

                } else {
                    // The adapter receives both the round's actions and the actions of the current
                    // round result object.
                    listActions.setAdapter(new ActionItemArrayAdapter(this, R.layout.list_item_in_match, match.getCurrentRoundObject().getActions(), match.getCurrentRoundResultObject().getActions()));
                    listActions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The tapped row position is ignored; any row opens the match's
                            // current action, and nothing happens if there is none.
                            if (match.getCurrentActionObject() != null) {
                                ActionItemHelper.openActionItem(ItsAMatchActivity.this, match);
                            }
                        }
                    });
                    listActions.setVisibility(View.VISIBLE);
                }

                ImageView imgCompanyLogo = (ImageView)findViewById(R.id.companyLogo);
                // The app icon is shown as a placeholder while Glide loads the job logo.
                Glide.with(this).load(match.getJob().getJobLogo()).fitCenter().placeholder(R.drawable.icon).into(imgCompanyLogo);
            }

            View btnOk = findViewById(R.id.btn_store_data);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            View btnViewTasks = findViewById(R.id.btn_view_tasks);
            btnViewTasks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no match or no current action there is nothing to open, so this button
                    // just closes the screen like OK.
                    if (match == null || match.getCurrentActionObject() == null) {
                        finish();
                    } else {
                        ActionItemHelper.openActionItem(ItsAMatchActivity.this, match);
                    }
                }
            });

        }
    }

    /**
     * The Handler is created during field initialisation on the thread that builds the activity,
     * so timeoutTask runs on that thread's looper.
     */
    Handler handler = new Handler();
    Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            inactivityTimer.run();
        }
    };


}
