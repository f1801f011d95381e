/*
 * Holds app-wide state for the process and configures services at startup: Crashlytics, a default
 * cookie manager, a Google Analytics tracker, and an API base URL chosen from stored debug or test
 * flags. It registers itself for activity lifecycle callbacks so that currentActivity follows the
 * resumed activity and is null while one is paused. Other code stores the current user, the two
 * match adapters and the navigation drawer here. refreshCounters then uses the current activity's
 * UI thread to re-sort and refresh the adapters and set drawer badge texts from MatchList and
 * MatchList2 sizes. getTracker caches one analytics tracker per TrackerId.
 */
package com.obvotix.jobswipr;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.obvotix.jobswipr.pojo.Match;
import com.obvotix.jobswipr.pojo.User;
import com.obvotix.jobswipr.util.ApiConfig;
import com.obvotix.jobswipr.util.HintKey;
import com.obvotix.jobswipr.util.HintSeenStore;
import com.obvotix.jobswipr.viewHelper.MatchArrayAdapter;
import com.obvotix.jobswipr.viewHelper.MatchList;
import com.obvotix.jobswipr.viewHelper.MatchList2;

import io.fabric.sdk.android.Fabric;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.Comparator;
import java.util.HashMap;

public class JobSwipeApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Assigned near the end of onCreate, so getAppContext returns null before that point.
     */
    private static Context appContext;

    private User currentUser;

    MatchArrayAdapter matchAdapter;
    MatchArrayAdapter secondaryAdapter;

    com.mikepenz.materialdrawer.c_2 navigationDrawer;

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Null whenever no activity is resumed. refreshCounters relies on it to reach a UI thread.
     */
    Activity currentActivity = null;

    public Activity getCurrentActivity() {
        return this.currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        this.currentActivity = activity;
    }

    public void setNavigationDrawer(com.mikepenz.materialdrawer.c_2 drawer) {
        this.navigationDrawer = drawer;
    }

    /**
     * The user object is finalised before it is stored. Passing null clears the user, and
     * ItsAMatchActivity then redirects to the splash screen.
     */
    public void setCurrentUser(User currentUser) {
        if (currentUser != null) {
            currentUser.finalizeUserObject();
        }

        this.currentUser = currentUser;
    }

    public void setMatchAdapter(MatchArrayAdapter adapter) {
        this.matchAdapter = adapter;
    }

    public User getCurrentUser() {
        return currentUser;
    }

    public void setSecondaryAdapter(MatchArrayAdapter secondaryAdapter) {
        this.secondaryAdapter = secondaryAdapter;
    }

    public MatchArrayAdapter getMatchAdapter () {
        return this.matchAdapter;
    }

    public com.mikepenz.materialdrawer.c_2 getNavigationDrawer () {
        return this.navigationDrawer;
    }

    public MatchArrayAdapter getSecondaryAdapter () {
        return this.secondaryAdapter;
    }


    /**
     * When no activity is resumed, the refresh is skipped rather than deferred, so nothing changes
     * until the next call.
     */
    public void refreshCounters() {
        Activity activity = this.getCurrentActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (JobSwipeApplication.this.getMatchAdapter() != null) {
                            JobSwipeApplication.this.getMatchAdapter().sort(new Comparator<Match>() {
                                @Override
                                public int compare(Match lhs, Match rhs) {
                                    // Multiplying compareTo by -1 reverses the order, so the most
                                    // recently updated match sorts first.
                                    return lhs.getLastupdate().compareTo(rhs.getLastupdate()) * -1;
                                }
                            });

                            // Notifying after the sort makes the list redraw in the new order.
                            JobSwipeApplication.this.getMatchAdapter().notifyDataSetChanged();
                        }

                        if (JobSwipeApplication.this.getSecondaryAdapter() != null) {
                            JobSwipeApplication.this.getSecondaryAdapter().notifyDataSetChanged();
                        }

                        // Navigationdrawer counter
                        if (navigationDrawer != null) {
                            // The first badge text depends on the counts: with 3 user matches out
                            // of 7 it reads "3/7"; with no user matches but 7 entries it reads
                            // "7"; with an empty list it is an empty string.
                            if (MatchList.getInstance().countUserMatches() > 0) {
                                // Button badge
                                navigationDrawer.a(
                                        navigationDrawer.a(2),
                                        new StringHolder(MatchList.getInstance().countUserMatches() + "/" + MatchList.getInstance().size())
                                );
                            } else if (MatchList.getInstance().size() > 0) {
                                // Button badge
                                navigationDrawer.a(
                                        navigationDrawer.a(2),
                                        new StringHolder(String.valueOf(MatchList.getInstance().size()))
                                );
                            } else {
                                // Button badge
                                navigationDrawer.a(
                                        navigationDrawer.a(2),
                                        new StringHolder("")
                                );
                            }

                            // The second badge shows the MatchList2 size, or an empty string when
                            // that list is empty.
                            if (MatchList2.getInstance().size() > 0) {
                                // Button badge
                                navigationDrawer.a(
                                        navigationDrawer.a(3),
                                        new StringHolder(String.valueOf(MatchList2.getInstance().size()))
                                );
                            } else {
                                // Button badge
                                navigationDrawer.a(
                                        navigationDrawer.a(3),
                                        new StringHolder("")
                                );
                            }
                        }

                    } catch (Exception e) {
                        // Any exception during the refresh is printed and swallowed, so a failure
                        // here never propagates out of the UI-thread runnable.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Trackers are created lazily per TrackerId, and every one is built from the same
     * R.xml.global_tracker configuration.
     */
    HashMap<TrackerId, Tracker> trackers = new HashMap<TrackerId, Tracker>();

    /**
     * Synchronized so that concurrent callers cannot create two trackers for the same id. The user
     * id is re-applied on every call, so a user set after the tracker was created is attached the
     * next time it is fetched.
     */
    public synchronized Tracker getTracker(TrackerId trackerId) {
        if (!trackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t = analytics.newTracker(R.xml.global_tracker);

            trackers.put(trackerId, t);
        }

        if (this.getCurrentUser() != null) {
            trackers.get(trackerId).set("&uid", this.getCurrentUser().getId());
        }

        return trackers.get(trackerId);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics());

        // Installs a process-wide default CookieHandler, so java.net HTTP connections keep and
        // resend cookies.
        CookieHandler.setDefault(new CookieManager());

        // Init GA
        Tracker t = getTracker(TrackerId.GLOBAL_TRACKER);
        // These settings apply to the global tracker created just above, before the server choice
        // below.
        t.enableExceptionReporting(true);
        t.enableAdvertisingIdCollection(true);
        t.enableAutoActivityTracking(true);


        // The production base URL is the default. The stored flags below may replace it, and the
        // debug flag is checked first, so it wins if both flags are set.
        ApiConfig.apiBaseUrl = "https://www.service.example/api/";

        if (HintSeenStore.hasSeen(getApplicationContext(), HintKey.DEBUG_MODE)) {
            Log.d("SwitchServer", "Switching Server to DEV");
            ApiConfig.apiBaseUrl = "http://dev.service.example/api/";

            Log.d("SwitchServer", "Disabling Google Analytics (dev)");
            // In the debug and test setups, analytics are opted out app-wide, so data sent to
            // non-production servers is not tracked.
            GoogleAnalytics.getInstance(this).setAppOptOut(true);
        }else if (HintSeenStore.hasSeen(getApplicationContext(), HintKey.TEST_MODE)) {
            Log.d("SwitchServer", "Switching Server to TEST");
            ApiConfig.apiBaseUrl = "http://test.service.example/api/";

            Log.d("SwitchServer", "Disabling Google analytics (test)");
            GoogleAnalytics.getInstance(this).setAppOptOut(true);
        }

        Log.d("SwitchServer", "BASE URL" + ApiConfig.apiBaseUrl);

        // The static context is published only after configuration has finished.
        appContext = this;

        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clearing the field on pause means that during a switch between activities there is a
        // short span with no current activity.
        this.currentActivity = null;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The resumed activity becomes the target that refreshCounters runs on.
        this.currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }
}
