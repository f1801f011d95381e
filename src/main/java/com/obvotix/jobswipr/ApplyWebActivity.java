/*
 * Shows a job's external apply page in a WebView behind a short loading screen, and lets the user
 * mail the application link to themselves from the menu. onCreate sets the waiting layout and
 * either builds the real view at once or starts ApplyWebInflateTask, whose main-thread callback
 * later calls inflateRealView. webViewState and hideMessage are carried across recreation by
 * onSaveInstanceState and onRestoreInstanceState, and the helper listener classes reach back
 * through package-visible fields.
 */
package com.obvotix.jobswipr;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.facebook.appevents.AppEventsLogger;
import com.obvotix.jobswipr.pojo.Job;
import com.obvotix.jobswipr.provider.JobProvider;
import com.obvotix.jobswipr.viewHelper.RetryTask;

import java.lang.reflect.Method;

public class ApplyWebActivity extends AppCompatActivity {

    WebView webView;
    Job job;
    /**
     * Saved WebView history; when non-null, inflateRealView restores it instead of loading the
     * finish URL.
     */
    private Bundle webViewState;
    /**
     * Set once the user dismisses the compose-mail notice; saved so the notice stays hidden after
     * recreation.
     */
    boolean hideMessage = false;

    /**
     * Replaces the loading overlay with the real layout and configures the WebView. Reached
     * through the delayed task, it runs after onRestoreInstanceState, so restored values are
     * already set.
     */
    public void inflateRealView() {
        Log.d("applywebacitvity","inflating real view");
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup viewGroup = (ViewGroup)findViewById(R.id.web_container);
        findViewById(R.id.loadingOverlay).setVisibility(View.GONE);
        viewGroup.addView(inflater.inflate(R.layout.activity_web,null));
        job = getIntent().getExtras().getParcelable("job");

        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        // A notice dismissed earlier stays hidden; otherwise the dismiss button is wired, and it
        // sets hideMessage.
        if(hideMessage)
            findViewById(R.id.compose_mail_notification).setVisibility(View.GONE);
        else {
            findViewById(R.id.dismiss_notification).setOnClickListener(new ApplyWebDismissNoticeListener(this));
        }

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressbar_web);
        webView.setWebChromeClient(new ApplyWebChromeClient(this, progressBar));

        webView.setWebViewClient(new ApplyWebViewClient(this));
        webView.getSettings().setSupportMultipleWindows(false);

        // Restored history takes precedence over a fresh load of the job's finish URL.
        if(webViewState != null)
            webView.restoreState(webViewState);
        else
            webView.loadUrl(job.getFinishUrl());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //check if is logged in
        if(((JobSwipeApplication)getApplication()).getCurrentUser() == null){
            // Without a logged-in user the screen goes to the splash screen; return skips the rest
            // of setup, which reads the user.
            startActivity(new Intent(getApplicationContext(),SplashScreenActivity.class));
            finish();
            return;
        }

        AppEventsLogger.activateApp(this);
        Log.d("applywebacitvity","init loading view");

        setContentView(R.layout.activity_apply_web_waiting);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);

        mToolbar.setTitleTextColor(-1);

        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mToolbar.setNavigationOnClickListener(new ApplyWebNavigationListener(this));


        // With saved WebView state the real view is built at once; otherwise the waiting layout
        // shows until the task's 150 ms pause ends.
        if(webViewState != null)
            inflateRealView();
        else {
            new ApplyWebInflateTask(this).execute();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_apply_via_mail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_apply_mail) {


            // Sending needs a stored email; with no general profile or no email, a snackbar offers
            // a jump to the profile and the item is reported as not handled.
            if(((JobSwipeApplication)getApplication()).getCurrentUser().getGeneral() == null
                    || ((JobSwipeApplication)getApplication()).getCurrentUser().getGeneral().getEmail() == null){
                View currentFocus = findViewById(R.id.swipe_container);
                Snackbar snackbar = Snackbar
                        .make(currentFocus, R.string.apply_contact_data_not_provided, -1);
                snackbar.setAction(R.string.apply_guarantee_provide_data, new ApplyWebProvideDataListener(this));
                snackbar.show();
                return false;
            }

            // Disabled so repeated taps cannot start parallel sends; ApplyWebSendLinkHandler
            // re-enables it only when sending fails.
            item.setEnabled(false);

            Handler.Callback listener = new ApplyWebSendLinkHandler(this, item);
            try {
                // RetryTask takes its target as a reflective Method, so this lookup must match
                // sendApplicationLink's parameter list exactly.
                Method method = JobProvider.class.getDeclaredMethod("sendApplicationLink", Job.class);
                RetryTask sendMail = new RetryTask(this, JobProvider.getInstance(), method, listener, getApplication());

                sendMail.execute(this.job);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if(savedInstanceState.containsKey("webViewBundle"))
            webViewState = savedInstanceState.getBundle("webViewBundle");
        if(savedInstanceState.containsKey("hideMessage"))
            hideMessage = savedInstanceState.getBoolean("hideMessage");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // webView is null until inflateRealView has run, so a recreation during the loading pause
        // saves no WebView state and the URL loads afresh.
        if(webView != null) {
            webViewState = new Bundle();
            webView.saveState(webViewState);
            outState.putBundle("webViewBundle", webViewState);
        }
        outState.putBoolean("hideMessage",hideMessage);
        super.onSaveInstanceState(outState);
    }
}
