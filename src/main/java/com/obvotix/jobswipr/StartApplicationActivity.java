/*
 * Screen that asks the user to apply for one job and carries out the application. onCreate needs a
 * current user, then after a short background wait calls showJobView, which inflates the content,
 * reads the job, questions and saved flag from the intent extras and wires the close, later and
 * call-to-action buttons. The call-to-action opens ApplyWebActivity for JOBAD jobs, shows
 * WelcomeDialogFragment when the profile is incomplete, or else calls applyToJob. That method runs
 * JobProvider.setLike through RetryTask, and the callback routes the MatchResult to a match
 * screen, an error dialog or a success message while updating the shared match lists, adapters and
 * counters.
 */
package com.obvotix.jobswipr;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.obvotix.jobswipr.pojo.Job;
import com.obvotix.jobswipr.pojo.Match;
import com.obvotix.jobswipr.pojo.MatchResult;
import com.obvotix.jobswipr.pojo.Question;
import com.obvotix.jobswipr.provider.JobProvider;
import com.obvotix.jobswipr.util.HintKey;
import com.obvotix.jobswipr.util.HintSeenStore;
import com.obvotix.jobswipr.viewHelper.MatchList;
import com.obvotix.jobswipr.viewHelper.MatchList2;
import com.obvotix.jobswipr.viewHelper.RetryTask;
import com.obvotix.jobswipr.viewHelper.Refreshable;

import java.lang.reflect.Method;
import java.util.List;

public class StartApplicationActivity extends AppCompatActivity {

    List<Question> questions;
    /**
     * Set from the "job" extra in showJobView; the button handlers read this field, so they rely
     * on showJobView having run first.
     */
    Job job;


    /**
     * Swaps the description for the loader until the callback restores or replaces those views.
     */
    public void applyToJob(final Job job) {
        findViewById(R.id.loaderView).setVisibility(View.VISIBLE);
        findViewById(R.id.descriptionView).setVisibility(View.GONE);

        // JobProvider.setLike(job, true) is run through the retry task, the result goes to the callback
        Class[] methodArguments = new Class[]{Job.class, Boolean.class};
        try {
            Method method = JobProvider.class.getDeclaredMethod("setLike", methodArguments);
            new RetryTask<MatchResult>(StartApplicationActivity.this, JobProvider.getInstance(), method, callback, getApplication()).execute(job, true);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }



    }


    /**
     * Handles the MatchResult carried in msg.obj. A null or false success counts as failure: an
     * error dialog shows the result's error text and the description view comes back in place of
     * the loader. A successful result is either a match, a saved job or a plain application, each
     * handled below. Returning true marks the message as handled.
     */
    final Handler.Callback callback = new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            if (((MatchResult) msg.obj).getSuccess() == null || ((MatchResult) msg.obj).getSuccess().equals(false)) {
                new AlertDialog.Builder(StartApplicationActivity.this)
                        .setTitle(getString(R.string.error))
                        .setMessage(((MatchResult) msg.obj).getError())
                        .show();
                findViewById(R.id.descriptionView).setVisibility(View.VISIBLE);
                findViewById(R.id.loaderView).setVisibility(View.GONE);
            } else {
                // Read before the branches because the match path and the plain application path
                // both use it.
                Match match = ((MatchResult) msg.obj).getMatchObj();
                if (((MatchResult) msg.obj).isMatch()) {
                    findViewById(R.id.loaderView).setVisibility(View.GONE);
                    // A present current-round result leads to ItsAMatchActivity, and without one
                    // ContactDataRequestedActivity opens instead; both receive the match as the
                    // "match" extra.
                    if (match.getCurrentRoundResultObject() != null) {
                        Intent itsAMatchIntent = new Intent(StartApplicationActivity.this, ItsAMatchActivity.class);
                        itsAMatchIntent.putExtra("match", match);
                        startActivity(itsAMatchIntent);
                    } else {
                        Intent filloutRequest = new Intent(StartApplicationActivity.this, ContactDataRequestedActivity.class);
                        filloutRequest.putExtra("match", match);
                        startActivity(filloutRequest);
                    }

                    // Either adapter may be null, so each is checked on its own; the match leaves
                    // the secondary adapter and joins the match adapter before the counters are
                    // refreshed.
                    if (((JobSwipeApplication)getApplication()).getSecondaryAdapter() != null) {
                        ((JobSwipeApplication)getApplication()).getSecondaryAdapter().removeMatch(match);
                    }

                    if (((JobSwipeApplication)getApplication()).getMatchAdapter() != null)
                        ((JobSwipeApplication) getApplication()).getMatchAdapter().add(match);

                    ((JobSwipeApplication)getApplication()).refreshCounters();


                } else {
                    // Not a match but reported as saved: the dialog's OK button closes the screen.
                    if (((MatchResult) msg.obj).isSaved()) {
                        new AlertDialog.Builder(StartApplicationActivity.this)
                                .setTitle(getString(R.string.error))
                                .setMessage("Can't apply for this job. Maybe this job is not available anymore.")
                                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                })
                                .show();
                    } else {
                        //move the match from MatchList2 to MatchList
                        MatchList2.getInstance().remove(match);
                        MatchList.getInstance().add(match);
                        ((JobSwipeApplication)getApplication()).refreshCounters();
                        findViewById(R.id.loaderView).setVisibility(View.GONE);
                        findViewById(R.id.messageView).setVisibility(View.VISIBLE);

                        // The [position] and [company] placeholders in the string resource are
                        // replaced with the job and company names, or "-" where a name is null; a
                        // job named Cook at a company with a null name yields Cook and -.
                        TextView successMessage = ((TextView) findViewById(R.id.successMessage));
                        successMessage.setText(getString(R.string.apply_successful)
                                .replace("[position]", match.getJob().getName() != null ? match.getJob().getName() : "-")
                                .replace("[company]", match.getJob().getCompany().getName() != null ? match.getJob().getCompany().getName() : "-"));
                        //close the activity after 15 seconds
                        CountDownTimer countDownTimer = new CountDownTimer(15000, 1000) {
                            // Ticks arrive every 1000 ms and do nothing; only onFinish matters,
                            // closing the screen once the 15000 ms have passed.
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                finish();
                            }
                        }.start();
                    }
                }
            }
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the current user and an applying flag with ProfileFragment through its static
        // fields before any view exists.
        ProfileFragment.user = ((JobSwipeApplication)getApplication()).getCurrentUser();
        ProfileFragment.applying = true;
        // Without a current user the screen closes at once and no layout is set.
        if (ProfileFragment.user == null)
            finish();
        else {
            setContentView(R.layout.activity_start_application);
            findViewById(R.id.actionBar).setVisibility(View.GONE);

            // short delay before the content view is inflated
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    // The wait runs on the background thread, so the UI thread stays free while
                    // the first layout shows; after about 150 ms onPostExecute calls showJobView
                    // on the UI thread, and an interrupt only cuts the wait short.
                    try {
                        synchronized (this) {
                            this.wait(150);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    showJobView();
                }
            }.execute();
        }
    }

    /**
     * Must run after setContentView, since it looks up the container and loader in that layout;
     * the content layout is added to the container first, and only then are the views inside it
     * found.
     */
    public void showJobView() {
        Log.d("applywebacitvity", "inflating real view");
        LayoutInflater layoutInflater = getLayoutInflater();
        ViewGroup viewGroup = (ViewGroup)findViewById(R.id.container);
        findViewById(R.id.loaderView).setVisibility(View.GONE);
        // Inflated with a null parent, so the content root's layout parameters are not resolved
        // against the container.
        viewGroup.addView(layoutInflater.inflate(R.layout.activity_start_application_content, null));

        // The extras must hold a "job" entry; "saved" defaults to false when absent.
        questions = getIntent().getExtras().getParcelableArrayList("questions");
        job = (Job) getIntent().getExtras().get("job");
        final Boolean saved = getIntent().getExtras().getBoolean("saved", false);

        // Starts from a fixed state in which only the description view is visible.
        findViewById(R.id.questionsView).setVisibility(View.GONE);
        findViewById(R.id.loaderView).setVisibility(View.GONE);
        findViewById(R.id.messageView).setVisibility(View.GONE);
        findViewById(R.id.descriptionView).setVisibility(View.VISIBLE);




        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The saved flag picks which description block is visible and which string resource fills
        // it; both use the same placeholder replacement.
        if (!saved) {
            findViewById(R.id.descriptionForNewProfile).setVisibility(View.VISIBLE);
            findViewById(R.id.descriptionForExistingProfile).setVisibility(View.GONE);

            TextView description = (TextView)findViewById(R.id.descriptionForNewProfile_description);
            description.setText(getString(R.string.not_applied)
                    .replace("[position]", job.getName() != null ? job.getName() : "-")
                    .replace("[company]", job.getCompany().getName() != null ? job.getCompany().getName() : "-"));
        } else {
            findViewById(R.id.descriptionForNewProfile).setVisibility(View.GONE);
            findViewById(R.id.descriptionForExistingProfile).setVisibility(View.VISIBLE);
            TextView description = (TextView)findViewById(R.id.descriptionForExistingProfile_description);
            description.setText(getString(R.string.hey_profile_saved)
                    .replace("[position]", job.getName() != null ? job.getName() : "-")
                    .replace("[company]", job.getCompany().getName() != null ? job.getCompany().getName() : "-"));
        }

        findViewById(R.id.later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The explaining dialog appears only for saved jobs while the
                // HIDE_APPLY_NOW_DIALOG hint is unseen; both buttons mark it seen, so later taps
                // close the screen directly.
                if (saved && HintSeenStore.isNotSeen(StartApplicationActivity.this, HintKey.HIDE_APPLY_NOW_DIALOG)) {
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(StartApplicationActivity.this)
                            .setTitle(getString(R.string.later_dialog_title))
                            .setMessage(getString(R.string.later_dialog_text))
                            .setPositiveButton(R.string.got_it, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    HintSeenStore.markSeen(StartApplicationActivity.this, HintKey.HIDE_APPLY_NOW_DIALOG);
                                    finish();
                                }
                            })
                            .setNegativeButton(R.string.donotshowagin, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ((JobSwipeApplication)getApplication()).getTracker(TrackerId.GLOBAL_TRACKER).send(new HitBuilders.EventBuilder()
                                            .setCategory("setting")
                                            .setAction("disable-apply-dialog")
                                            .build());
                                    // Unlike the positive button, this one also records the choice
                                    // with the global tracker and marks HIDE_APPLY_NOW as seen.
                                    HintSeenStore.markSeen(StartApplicationActivity.this, HintKey.HIDE_APPLY_NOW_DIALOG);
                                    HintSeenStore.markSeen(StartApplicationActivity.this, HintKey.HIDE_APPLY_NOW);
                                    StartApplicationActivity.this.finish();
                                }
                            });
                    alertDialogBuilder.show();

                } else {
                    finish();
                }
            }
        });

        // Filled whatever the saved flag is, with the same "-" fallback for null names.
        TextView descriptionExistingProfile = (TextView)findViewById(R.id.thinkOfItText);
        descriptionExistingProfile.setText(getString(R.string.retry_description)
                .replace("[position]", job.getName() != null ? job.getName() : "-")
                .replace("[company]", job.getCompany().getName() != null ? job.getCompany().getName() : "-"));

        ((Button) findViewById(R.id.theCTAButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An incomplete profile blocks applying only for jobs not in JOBAD mode; those get
                // the fill-out dialog and a tried-to-apply event instead.
                if (!((JobSwipeApplication)getApplication()).getCurrentUser().isUserProfileCompleted() && job.getMode() != Job.MODE.JOBAD) {
                    WelcomeDialogFragment welcomeDialogFragment = WelcomeDialogFragment.newInstance();
                    welcomeDialogFragment.show(getSupportFragmentManager(), "filloutdialog");
                    ((JobSwipeApplication)getApplication()).getTracker(TrackerId.GLOBAL_TRACKER).send(new HitBuilders.EventBuilder()
                            .setCategory("job-swipe")
                            .setAction("tried-to-apply")
                            .setLabel(job.getName() + " (" + job.getCompany().getName() + ")")
                            .build());

                    // The same event also goes to the app events logger under the category name,
                    // with action, job and company as parameters.
                    Bundle params = new Bundle();
                    params.putString("action", "tried-to-apply");
                    params.putString("job", job.getName());
                    params.putString("company", job.getCompany().getName());
                    AppEventsLogger.newLogger(StartApplicationActivity.this).logEvent("job-swipe", params);
                } else {
                    // JOBAD jobs hand over to ApplyWebActivity and close this screen, skipping the
                    // profile check above; all other jobs apply here through applyToJob, and both
                    // paths log an apply event.
                    if (job.getMode() == Job.MODE.JOBAD) {
                        Intent intent = new Intent(StartApplicationActivity.this, ApplyWebActivity.class);
                        intent.putExtra("job", job);
                        startActivity(intent);
                        finish();
                    } else {
                        applyToJob(job);
                    }

                    ((JobSwipeApplication)getApplication()).getTracker(TrackerId.GLOBAL_TRACKER).send(new HitBuilders.EventBuilder()
                            .setCategory("job-swipe")
                            .setAction("apply")
                            .setLabel(job.getName() + " (" + job.getCompany().getName() + ")")
                            .build());

                    Bundle params = new Bundle();
                    params.putString("action", "apply");
                    params.putString("job", job.getName());
                    params.putString("company", job.getCompany().getName());
                    AppEventsLogger.newLogger(StartApplicationActivity.this).logEvent("job-swipe", params);
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d("profileFragment", "onActivityResult");

        // Only request code 1 is handled: a profile-saved snackbar shows and each fragment
        // implementing Refreshable is refreshed; the instanceof test also skips null entries in
        // the fragment list.
        if(requestCode == 1) {
            Snackbar.make(findViewById(R.id.rootLayout), R.string.profileSaved, Snackbar.LENGTH_SHORT).show();
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof Refreshable) {
                    Log.d("updateView", "do it");
                    ((Refreshable) fragment).refresh();
                }
            }
        }

    }

    @Override
    protected void onPause() {
        // Paired with activateApp in onResume, so each resume of this screen has a matching
        // deactivation on pause.
        AppEventsLogger.deactivateApp(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        AppEventsLogger.activateApp(this);
        super.onResume();
    }
}
