/*
 * Receives push messages from Google Cloud Messaging and turns each one, according to its "type"
 * extra, into app updates, in-app screens or system notifications. For match-related types, the
 * full match is fetched from MatchProvider by id. If the server answers 401, the user is logged in
 * again and the fetch is retried once. Then either the app's shared match adapters are updated and
 * a screen is opened from the foreground activity, or a notification is posted that launches
 * SplashScreenActivity with extras naming the screen to forward to. Tag types edit the current
 * user's tag votes in place, and "newfile" reloads user data and refreshes the profile screens
 * being shown. showNotification numbers every notification from one static counter.
 */
package com.obvotix.jobswipr;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.obvotix.jobswipr.exception.ApiException;
import com.obvotix.jobswipr.pojo.Match;
import com.obvotix.jobswipr.pojo.TagInfo;
import com.obvotix.jobswipr.provider.MatchProvider;
import com.obvotix.jobswipr.util.LoginHelper;
import com.obvotix.jobswipr.viewHelper.MatchList;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * IntentService queues incoming intents and handles them one at a time on a single worker thread,
 * stopping itself when the queue is empty. So onHandleIntent never overlaps itself, while the
 * foreground activity's UI thread runs in parallel with it.
 */
public class GcmIntentService extends IntentService {


    /**
     * Shared by every notification this process posts. showNotification uses the current value
     * both as the notification id and as the PendingIntent request code, then increments it: the
     * first notification gets 0, the next 1, and so on. Being static, it lives as long as the
     * process, not as long as one service instance.
     */
    private static int notificationCounter = 0;



    /**
     * There are two delivery paths. When an activity is showing and a user is signed in, the match
     * is merged into the match adapter and ItsAMatchActivity is opened directly. Otherwise the
     * match is added to the MatchList singleton and a notification is posted whose tap goes
     * through SplashScreenActivity.
     */
    private void notifyItsAMatch(final Match match)
    {
        // Both values must be non-null for the in-app path; if either is null, the notification
        // path below is taken instead.
        if (((JobSwipeApplication)getApplication()).currentActivity != null && ((JobSwipeApplication)getApplication()).getCurrentUser()!=null)
        {
            ((JobSwipeApplication)getApplication()).currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The adapter may not exist yet, in which case only the counters are
                    // refreshed. Adapter work is posted here because onHandleIntent runs on a
                    // worker thread, not the UI thread. The match is appended only when
                    // replaceMatch returns false.
                    if (((JobSwipeApplication)getApplication()).getMatchAdapter() != null) {

                        if (!((JobSwipeApplication)getApplication()).getMatchAdapter().replaceMatch(match))
                        {
                            ((JobSwipeApplication)getApplication()).getMatchAdapter().add(match);
                        }
                    }
                    ((JobSwipeApplication)getApplication()).refreshCounters();
                }
            });

            //Start ItsAMatchActivity

            Intent intent = new Intent(this, ItsAMatchActivity.class);
            // Passing a Match through putExtra requires Match to be Parcelable or Serializable;
            // the opened screen reads it back under the key "match".
            intent.putExtra("match", match);
            ((JobSwipeApplication)getApplication()).currentActivity.startActivity(intent);

        }
        else
        {
            // String.replace swaps every literal "[company]" and "[position]" in the resource text
            // for the company name and the job name. For example, "Match: [company], [position]"
            // with company "North" and job "Tester" becomes "Match: North, Tester".
            String details = getString(R.string.its_a_match_details).replace("[company]", match.getJob().getCompany().getName()).replace("[position]", match.getJob().getName());
            // In this path the match goes into the MatchList singleton rather than being merged
            // into the adapter as in the foreground path.
            MatchList.getInstance().add(match);
            ((JobSwipeApplication)getApplication()).refreshCounters();


            // SplashScreenActivity receives the class name of the screen to forward to under
            // "forwardScreen" and the match under "match"; the other match notifications use the
            // same two keys.
            Intent intent = new Intent(this, SplashScreenActivity.class);
            intent.putExtra("forwardScreen", ItsAMatchActivity.class.getName());
            intent.putExtra("match", match);
            showNotification(getString(R.string.its_a_match), details, intent);
        }

    }



    /**
     * Follows the same two paths as notifyItsAMatch, but the match is only replaced in the
     * adapter, never appended, and the screen shown is NextRoundActivity.
     */
    private void notifyNextRound(final Match match)
    {

        if (((JobSwipeApplication)getApplication()).currentActivity != null && ((JobSwipeApplication)getApplication()).getCurrentUser()!=null)
        {
            ((JobSwipeApplication)getApplication()).currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only an existing entry is updated; a match not already in the adapter is not
                    // added.
                    if (((JobSwipeApplication)getApplication()).getMatchAdapter() != null) {
                        ((JobSwipeApplication)getApplication()).getMatchAdapter().replaceMatch(match);
                    }
                    ((JobSwipeApplication)getApplication()).refreshCounters();
                }
            });

            //Start NextRoundActivity

            Intent intent = new Intent(this, NextRoundActivity.class);
            intent.putExtra("match", match);
            ((JobSwipeApplication)getApplication()).currentActivity.startActivity(intent);

        }
        else
        {
            // Unlike the background path of notifyItsAMatch, this one also updates the adapter,
            // when present, before refreshing counters and posting the notification.
            if (((JobSwipeApplication)getApplication()).getMatchAdapter() != null) {
                ((JobSwipeApplication)getApplication()).getMatchAdapter().replaceMatch(match);
            }
            ((JobSwipeApplication)getApplication()).refreshCounters();

            // Same placeholder filling as in notifyItsAMatch, using the det_next_round text.
            String details = getString(R.string.det_next_round).replace("[company]", match.getJob().getCompany().getName()).replace("[position]", match.getJob().getName());
            Intent intent = new Intent(this, SplashScreenActivity.class);
            intent.putExtra("forwardScreen", NextRoundActivity.class.getName());
            intent.putExtra("match", match);
            showNotification(getString(R.string.next_round), details, intent);
        }

    }


    /**
     * Always posts a notification, whether or not an activity is in the foreground, after removing
     * the match from the adapter if one exists. Tapping it forwards through SplashScreenActivity
     * to SorryYouAreOutActivity.
     */
    private void notifyMatchCancelled(Match match)
    {
        String details = getString(R.string.det_match_cancelled).replace("[company]", match.getJob().getCompany().getName()).replace("[position]", match.getJob().getName());
        Intent intent = new Intent(this, SplashScreenActivity.class);
        intent.putExtra("match", match);
        intent.putExtra("forwardScreen", SorryYouAreOutActivity.class.getName());

        if (((JobSwipeApplication)getApplication()).getMatchAdapter() != null) {
            ((JobSwipeApplication)getApplication()).getMatchAdapter().removeMatch(match);
        }
        ((JobSwipeApplication)getApplication()).refreshCounters();

        showNotification(getString(R.string.match_cancelled), details, intent);
    }

    /**
     * The body is the company-filled template followed directly by info, with no separator. For
     * example, a template "[company] asks: " with comp "North" and info "Your CV?" gives "North
     * asks: Your CV?". The raw values also travel as extras, next to forwardSelection "0".
     */
    private void notifyMoreInfo(String comp, String info) {
        String details = getString(R.string.det_moreinfo_notification).replace("[company]", comp) + info;
        Intent intent = new Intent(this, SplashScreenActivity.class);
        intent.putExtra("forwardSelection", "0");
        intent.putExtra("moreInfo", info);
        intent.putExtra("moreInfoCompany", comp);
        showNotification(getString(R.string.moreinfo), details, intent);
    }

    /**
     * A null str keeps the default resource text; any non-null payload message, even an empty one,
     * replaces it.
     */
    private void notifyNewJobs(String str) {
        String details = getString(R.string.new_jobs_details);
        if (str!=null)
        { details = str;}

        Intent intent = new Intent(this, SplashScreenActivity.class);
        showNotification(getString(R.string.new_jobs), details, intent);
    }

    /**
     * The notification body is str itself, and SplashScreenActivity receives forwardSelection "3".
     */
    private void notifyApplyNowFromSaved(String str) {
        String details = getString(R.string.new_jobs_details);

        Intent intent = new Intent(this, SplashScreenActivity.class);
        intent.putExtra("forwardSelection", "3");

        showNotification(getString(R.string.apply_now), str, intent);
    }

    /**
     * A plain notification that just opens SplashScreenActivity, with no forwarding extras.
     */
    private void notifyGeneralMessage(String message) {
        Intent intent = new Intent(this, SplashScreenActivity.class);
        showNotification(getString(R.string.new_info), message, intent);
    }

    /**
     * Marks the MatchList as not loaded and, if an activity is showing, starts loading it again on
     * the UI thread. Then it either opens ContactDataRequestedActivity directly or posts a
     * notification, using the same foreground test as notifyItsAMatch.
     */
    private void notifyContactDataRequested(final Match match)
    {
        MatchList.getInstance();
        MatchList.setLoaded(false);

        // The reload needs only a current activity, whereas the direct screen launch below also
        // needs a signed-in user.
        if (((JobSwipeApplication)getApplication()).currentActivity != null)
        {
            ((JobSwipeApplication)getApplication()).currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // startLoading is given the current activity and null; it runs on the UI
                        // thread because it is posted through runOnUiThread.
                        MatchList.getInstance().startLoading(((JobSwipeApplication)getApplication()).currentActivity ,null);

                    }
            });

        }

        if (((JobSwipeApplication)getApplication()).currentActivity != null && ((JobSwipeApplication)getApplication()).getCurrentUser()!=null)
        {
            Intent intent = new Intent(this, ContactDataRequestedActivity.class);
            intent.putExtra("match", match);
            ((JobSwipeApplication)getApplication()).currentActivity.startActivity(intent);
        }
        else {
            // The text uses the contact_into_requested template with the same "[company]" and
            // "[position]" placeholders.
            String details = getString(R.string.contact_into_requested).replace("[company]", match.getJob().getCompany().getName()).replace("[position]", match.getJob().getName());
            Intent intent = new Intent(this, SplashScreenActivity.class);
            intent.putExtra("forwardScreen", ContactDataRequestedActivity.class.getName());
            intent.putExtra("match", match);

            // The title reuses the its_a_match resource, while the body and the forwarded screen
            // are specific to the contact request.
            showNotification(getString(R.string.its_a_match), details, intent);
        }
   }

    /**
     * Posts a notification with the given title and body whose tap launches intent; a null intent
     * falls back to SplashScreenActivity.
     */
    private void showNotification(String title, String body, Intent intent)
    {
        if (intent==null)
            intent = new Intent(this, SplashScreenActivity.class);

        PendingIntent pendingIntent;
        // android.app.TaskStackBuilder and Notification.BigTextStyle exist only from API 16. Below
        // that, the support NotificationCompat builder is used, and the tap launches the intent
        // alone without parent screens.
        if (Build.VERSION.SDK_INT < 16) {
            // Each notification's request code is its own id, so its PendingIntent keeps its extras.
            pendingIntent = PendingIntent.getActivity(this, notificationCounter, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(this)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(title)
                            .setDefaults(NotificationCompat.DEFAULT_SOUND |
                                    NotificationCompat.DEFAULT_VIBRATE |
                                    NotificationCompat.DEFAULT_LIGHTS)
                            .setAutoCancel(true)
                            .setContentText(body)
                            .setContentIntent(pendingIntent);

            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Post-increment: the notification is posted under the same value n that was used as
            // the request code above, and the counter becomes n+1. So successive notifications do
            // not replace one another.
            mNotificationManager.notify(notificationCounter++, mBuilder.build());
        }
        else {
            Notification.Builder mBuilder =
                    new Notification.Builder(this)
                            .setContentTitle(title)
                            .setContentText(body)
                            .setDefaults(Notification.DEFAULT_SOUND |
                                    Notification.DEFAULT_VIBRATE |
                                    Notification.DEFAULT_LIGHTS |
                                    Notification.FLAG_AUTO_CANCEL);

            // setColor and the ic_stat_check_circle small icon are used only from Lollipop (API
            // 21) up, where setColor exists; older devices keep the launcher icon.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mBuilder.setSmallIcon(R.mipmap.ic_launcher);
            }
            else
            {
                mBuilder.setColor(getResources().getColor(R.color.accent));
                mBuilder.setSmallIcon(R.drawable.ic_stat_check_circle);
                mBuilder.setPriority(Notification.PRIORITY_HIGH);
            }


            // addParentStack adds the parent activities declared for SplashScreenActivity in the
            // manifest, and the target intent goes on top. Pressing Back from the opened screen
            // then walks through those parents.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addParentStack(SplashScreenActivity.class);
            stackBuilder.addNextIntent(intent);

            // The counter is the request code, so each notification gets its own PendingIntent.
            // With FLAG_UPDATE_CURRENT, an equal intent under the same code would otherwise have
            // its extras overwritten.
            PendingIntent resultPendingIntent =
                    stackBuilder.getPendingIntent(
                            notificationCounter,
                            PendingIntent.FLAG_UPDATE_CURRENT
                    );
            mBuilder.setContentIntent(resultPendingIntent);
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // BigTextStyle lets the expanded notification show the whole body instead of one
            // truncated line; calling build() on the style produces the notification from
            // mBuilder.
            Notification.BigTextStyle bigStile = new Notification.BigTextStyle(mBuilder).bigText(body);
            Notification notification = bigStile.build();
            // Setting FLAG_AUTO_CANCEL on the built notification makes a tap dismiss it.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            mNotificationManager.notify(notificationCounter++, notification);

        }
    }

    /**
     * IntentService uses this name for its worker thread.
     */
    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Data messages carry their payload as string extras, read below by key: "type", "match",
        // "message", "tags", "user" and others.
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
            // Only regular GCM messages are handled; other message types are ignored.
            if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                // Each branch compares "type" with one value. A missing or unknown type matches no
                // branch, and only the wake lock is released at the end.
                if (extras.getString("type") != null && extras.getString("type").equals("match")) {
                    // Only the id is set from the payload; getMatch returns the full match, which
                    // replaces m before it is used.
                    Match m = new Match();
                    m.setId(extras.getString("match"));

                    try {

                        m = MatchProvider.getInstance(((JobSwipeApplication) getApplication())).getMatch(m);
                        notifyItsAMatch(m);
                    } catch (ApiException aEx) {
                        String message = aEx.getMessage();
                        // The ApiException may wrap an InvocationTargetException whose own cause
                        // carries the HTTP error text. In that case the message is taken from two
                        // levels down.
                        if (aEx.getCause() instanceof InvocationTargetException) {
                            message = aEx.getCause().getCause().getMessage();
                        }
                        // A message containing "HTTP error code : 401" means the request was
                        // refused for authentication. tryLogin signs in again, and on success the
                        // fetch and notification are repeated exactly once; any error in the retry
                        // is only printed. Any other ApiException is printed and the push is
                        // dropped.
                        if (message != null && message.contains("HTTP error code : 401")) {

                            try {
                                if (LoginHelper.tryLogin(getApplication()).isLoggedin()) {
                                    m = MatchProvider.getInstance(((JobSwipeApplication) getApplication())).getMatch(m);
                                    notifyItsAMatch(m);
                                }
                            } catch (Exception Ex) {
                                Ex.printStackTrace();
                            }

                        } else {
                            aEx.printStackTrace();
                        }
                    }
                }
                else if (extras.getString("type") != null && extras.getString("type").equals("contact")) {
                    // Same fetch, 401 re-login and single retry as the "match" branch, ending in
                    // notifyContactDataRequested.
                    Match m = new Match();
                    m.setId(extras.getString("match"));

                    try {

                        m = MatchProvider.getInstance(((JobSwipeApplication) getApplication())).getMatch(m);
                        notifyContactDataRequested(m);
                    } catch (ApiException aEx) {
                        String message = aEx.getMessage();
                        if (aEx.getCause() instanceof InvocationTargetException) {
                            message = aEx.getCause().getCause().getMessage();
                        }
                        if (message != null && message.contains("HTTP error code : 401")) {

                            try {
                                if (LoginHelper.tryLogin(getApplication()).isLoggedin()) {
                                    m = MatchProvider.getInstance(((JobSwipeApplication) getApplication())).getMatch(m);
                                    notifyContactDataRequested(m);
                                }
                            } catch (Exception Ex) {
                                Ex.printStackTrace();
                            }

                        } else {
                            aEx.printStackTrace();
                        }
                    }
                }
                else if (extras.getString("type") != null && extras.getString("type").equals("newjobs")) {
                   // The "message" extra may be absent, in which case notifyNewJobs receives null
                   // and keeps its default text.
                   notifyNewJobs(extras.getString("message"));
                }
                else if (extras.getString("type") != null && extras.getString("type").equals("applynowfromsaved")) {
                    // The payload's "message" becomes the notification body as is.
                    notifyApplyNowFromSaved(extras.getString("message"));
                }
                else if (extras.getString("type") != null && extras.getString("type").equals("generalmsg")) {
                    // A "generalmsg" push without a "message" key is ignored.
                    if (extras.containsKey("message")) {
                        notifyGeneralMessage(extras.getString("message"));
                    }
                }
                else if (extras.getString("type") != null && extras.getString("type").equals("nextround")) {
                    // Same fetch, 401 re-login and single retry as the "match" branch, ending in
                    // notifyNextRound.
                    Match m = new Match();
                    m.setId(extras.getString("match"));

                    try {

                        m = MatchProvider.getInstance(((JobSwipeApplication) getApplication())).getMatch(m);
                        notifyNextRound(m);
                    } catch (ApiException aEx) {
                        String message = aEx.getMessage();
                        if (aEx.getCause() instanceof InvocationTargetException) {
                            message = aEx.getCause().getCause().getMessage();
                        }
                        if (message != null && message.contains("HTTP error code : 401")) {

                            try {
                                if (LoginHelper.tryLogin(getApplication()).isLoggedin()) {
                                    m = MatchProvider.getInstance(((JobSwipeApplication) getApplication())).getMatch(m);
                                    notifyNextRound(m);
                                }
                            } catch (Exception Ex) {
                                Ex.printStackTrace();
                            }

                        } else {
                            aEx.printStackTrace();
                        }
                    }
                }
                else if (extras.getString("type") != null && extras.getString("type").equals("cancel")) {
                    // Same fetch, 401 re-login and single retry as the "match" branch, ending in
                    // notifyMatchCancelled.
                    Match m = new Match();
                    m.setId(extras.getString("match"));

                    try {

                        m = MatchProvider.getInstance(((JobSwipeApplication) getApplication())).getMatch(m);

                        notifyMatchCancelled(m);
                    } catch (ApiException aEx) {
                        String message = aEx.getMessage();
                        if (aEx.getCause() instanceof InvocationTargetException) {
                            message = aEx.getCause().getCause().getMessage();
                        }
                        if (message != null && message.contains("HTTP error code : 401")) {

                            try {
                                if (LoginHelper.tryLogin(getApplication()).isLoggedin()) {
                                    m = MatchProvider.getInstance(((JobSwipeApplication) getApplication())).getMatch(m);
                                    notifyMatchCancelled(m);
                                }
                            } catch (Exception Ex) {
                                Ex.printStackTrace();
                            }

                        } else {
                            aEx.printStackTrace();
                        }
                    }
                }

                /*DELMATCH*/
                else if (extras.getString("type") != null && extras.getString("type").equals("delmatch")) {
                    // Removes the fetched match from both the match adapter and the secondary
                    // adapter, each only if it exists, then refreshes counters; no notification is
                    // shown.
                    Match m = new Match();
                    m.setId(extras.getString("match"));
                    try {

                        m = MatchProvider.getInstance(((JobSwipeApplication)getApplication())).getMatch(m);
                        if (((JobSwipeApplication)getApplication()).getMatchAdapter() != null) {
                            ((JobSwipeApplication)getApplication()).getMatchAdapter().removeMatch(m);
                        }
                        if (((JobSwipeApplication)getApplication()).getSecondaryAdapter() != null) {
                            ((JobSwipeApplication)getApplication()).getSecondaryAdapter().removeMatch(m);
                        }
                        ((JobSwipeApplication)getApplication()).refreshCounters();

                    } catch (ApiException ae) {
                        String message = ae.getMessage();
                        if (ae.getCause() instanceof InvocationTargetException) {
                            message = ae.getCause().getCause().getMessage();
                        }
                        // On 401, the removal is repeated once after a successful re-login, as in
                        // the other match branches.
                        if (message != null && message.contains("HTTP error code : 401")) {
                            try {
                                if (LoginHelper.tryLogin(getApplication()).isLoggedin()) {
                                    m = MatchProvider.getInstance(((JobSwipeApplication)getApplication())).getMatch(m);
                                    if (((JobSwipeApplication)getApplication()).getMatchAdapter() != null) {
                                        ((JobSwipeApplication)getApplication()).getMatchAdapter().removeMatch(m);
                                    }
                                    if (((JobSwipeApplication)getApplication()).getSecondaryAdapter() != null) {
                                        ((JobSwipeApplication)getApplication()).getSecondaryAdapter().removeMatch(m);
                                    }
                                    ((JobSwipeApplication)getApplication()).refreshCounters();

                                }
                            } catch (Exception Ex) {
                                Ex.printStackTrace();
                            }

                        } else {
                            ae.printStackTrace();
                        }
                    }
                }
                /*UPDATEMATCH*/
                else if (extras.getString("type") != null && extras.getString("type").equals("updatematch")) {
                    // Replaces the fetched match in both adapters, each only if it exists, then
                    // refreshes counters; no notification is shown. A 401 leads to one retry after
                    // re-login.
                    Match m = new Match();
                    m.setId(extras.getString("match"));
                    try {

                        m = MatchProvider.getInstance(((JobSwipeApplication)getApplication())).getMatch(m);
                        if (((JobSwipeApplication)getApplication()).getMatchAdapter() != null) {
                            ((JobSwipeApplication)getApplication()).getMatchAdapter().replaceMatch(m);
                        }
                        if (((JobSwipeApplication)getApplication()).getSecondaryAdapter() != null) {
                            ((JobSwipeApplication)getApplication()).getSecondaryAdapter().replaceMatch(m);
                        }
                        ((JobSwipeApplication)getApplication()).refreshCounters();

                    } catch (ApiException ae) {
                        String message = ae.getMessage();
                        if (ae.getCause() instanceof InvocationTargetException) {
                            message = ae.getCause().getCause().getMessage();
                        }
                        if (message != null && message.contains("HTTP error code : 401")) {
                            try {
                                if (LoginHelper.tryLogin(getApplication()).isLoggedin()) {
                                    m = MatchProvider.getInstance(((JobSwipeApplication)getApplication())).getMatch(m);
                                    if (((JobSwipeApplication)getApplication()).getMatchAdapter() != null) {
                                        ((JobSwipeApplication)getApplication()).getMatchAdapter().replaceMatch(m);
                                    }
                                    if (((JobSwipeApplication)getApplication()).getSecondaryAdapter() != null) {
                                        ((JobSwipeApplication)getApplication()).getSecondaryAdapter().replaceMatch(m);
                                    }
                                    ((JobSwipeApplication)getApplication()).refreshCounters();
                                }
                            } catch (Exception Ex) {
                                Ex.printStackTrace();
                            }

                        } else {
                            ae.printStackTrace();
                        }
                    }
                }
                else if (extras.getString("type") != null && extras.getString("type").equals("moreinfo")) {
                    // Both keys must be present; otherwise the push is ignored.
                    if (extras.containsKey("moreinfo") && extras.containsKey("company")) {
                        notifyMoreInfo(extras.getString("company"), extras.getString("moreinfo"));
                    }
                }
                else if (extras.getString("type") != null && extras.getString("type").equals("tagunlike")) {

                    // Needs the tags and the voting user in the payload and a signed-in current
                    // user; otherwise nothing changes.
                    if (extras.containsKey("tags") && extras.containsKey("user")
                            && ((JobSwipeApplication)getApplication()).getCurrentUser()!=null) {
                        boolean something = false;
                        // "tags" is one JSON array string, as for "taglike". The user's vote is
                        // removed only from tags in that list, and the user object is finalized
                        // only if at least one tag matched.
                        List<String> dl = new ArrayList<String>();
                        try {
                            // getString coerces each array element to a string. If parsing fails,
                            // dl keeps whatever was added before the failure.
                            JSONArray jsonStringArray = new JSONArray(extras.getString("tags"));
                            for (int i = 0; i < jsonStringArray.length(); i++) {
                                dl.add(jsonStringArray.getString(i));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // List.remove(Object) removes only the first occurrence of the user id
                        // from each matching tag's vote list.
                        for (TagInfo tag : ((JobSwipeApplication)getApplication()).getCurrentUser().getTagInfos()) {
                            if (dl.contains(tag.getTag()))
                            {
                                tag.getVotes().remove(extras.getString("user"));
                                something = true;
                            }
                        }
                        Log.d("votes updated", ""+something);
                        if (something)
                        {
                            ((JobSwipeApplication)getApplication()).getCurrentUser().finalizeUserObject();
                        }
                    }

                }
                else if (extras.getString("type") != null && extras.getString("type").equals("taglike")) {

                    // Same preconditions as "tagunlike": tags, user and a signed-in current user.
                    if (extras.containsKey("tags") && extras.containsKey("user")
                            && ((JobSwipeApplication)getApplication()).getCurrentUser()!=null) {
                        boolean something = false;
                        // The payload carries the tags as one JSON array string.
                        String tags = extras.getString("tags");
                        // Both early returns release the wake lock themselves, because returning
                        // skips the release at the end of the method.
                        if (tags==null) {
                            GcmBroadcastReceiver.completeWakefulIntent(intent);
                            return;
                        }

                        List<String>  dl = new ArrayList<String>();
                        try {
                            JSONArray jsonStringArray = new JSONArray(tags);

                            for (int i=0; i< jsonStringArray.length(); i++)
                            {
                                // The cast requires every element to be a JSON string. Any other
                                // element throws, is caught below, and the whole push is dropped.
                                dl.add((String)jsonStringArray.get(i));
                            }
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                            GcmBroadcastReceiver.completeWakefulIntent(intent);
                            return;
                        }
                        // Every tag first loses the user's vote, and tags named in the payload get
                        // it back and are struck from dl. For example, with user tags [a, b] and
                        // payload ["b", "c"], a and b both lose the vote, b regains it, and dl is
                        // left as ["c"].
                        for (TagInfo tag : ((JobSwipeApplication)getApplication()).getCurrentUser().getTagInfos()) {
                            tag.getVotes().remove(extras.getString("user"));

                            if (dl.contains(tag.getTag()))
                            {
                                something = true;
                                tag.getVotes().add(extras.getString("user"));
                                dl.remove(tag.getTag());

                            }
                        }

                        // Names still in dl are tags the user did not have yet; each becomes a new
                        // TagInfo whose only vote is the sender. In the example, "c" is added with
                        // that single vote.
                        for (String tag : dl) {
                            TagInfo newTag = new TagInfo();
                            newTag.setTag(tag);
                            List<String> votes = new ArrayList<String>();
                            votes.add(extras.getString("user"));
                            newTag.setVotes(votes);
                            ((JobSwipeApplication)getApplication()).getCurrentUser().getTagInfos().add(newTag);
                        }

                            ((JobSwipeApplication)getApplication()).getCurrentUser().finalizeUserObject();
                    }

                }
                else if (extras.getString("type") != null && extras.getString("type").equals("openaction")) {
                    // The match carries only its id; unlike the other match branches, no server
                    // fetch is made before showing the notification.
                    Match m = new Match();
                    m.setId(extras.getString("match"));
                    Intent openIntent = new Intent(this, SplashScreenActivity.class);

                    openIntent.putExtra("forwardScreen", DetailMatchActivity.class.getName());
                    openIntent.putExtra("match", m);
                    // Title and body come straight from the payload's "title" and "message"
                    // extras.
                    showNotification(extras.getString("title"), extras.getString("message"), openIntent);

                } else if (extras.getString("type") != null && extras.getString("type").equals("newfile")) {
                    // The whole extras bundle is logged for this type.
                    Log.d("GCM", "type newfile: "+extras.toString());
                    // The string is captured by the Runnable below, and it decides both which data
                    // are reloaded and the snackbar text.
                    final String uploadTypeStr = extras.getString("uploadType");
                    if (uploadTypeStr.equals("profile") || uploadTypeStr.equals("extra"))
                    {
                        if (((JobSwipeApplication)getApplication()).getCurrentUser()!=null)
                        {
                            try {
                                // For "profile" and "extra" uploads, the signed-in user is logged
                                // in again.
                                LoginHelper.reLogin((JobSwipeApplication)getApplication());

                            } catch (ApiException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    else if (uploadTypeStr.equals("match"))
                    {
                        try {
                            // For "match" uploads, the user's likes are reloaded into MatchList
                            // once a login succeeds.
                            if (LoginHelper.tryLogin(getApplication()).isLoggedin()) {
                                MatchList.getInstance().loadUserLikes((JobSwipeApplication)getApplication());
                            }
                        } catch (ApiException e) {
                            e.printStackTrace();
                        }
                    }
                    // Refreshing is skipped when no activity is showing.
                    if (((JobSwipeApplication)getApplication()).currentActivity != null) {
                        ((JobSwipeApplication)getApplication()).currentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Each check below matches one kind of current screen:
                                // MainActivity's profile header (only for profile uploads), its
                                // ProfileFragment, and ProfileDetailActivity's first fragment.
                                if (uploadTypeStr.equals("profile") && ((JobSwipeApplication)getApplication()).currentActivity instanceof MainActivity)
                                {
                                    ((MainActivity)((JobSwipeApplication)getApplication()).currentActivity).refreshProfileHeader();
                                }
                                if (((JobSwipeApplication)getApplication()).currentActivity instanceof MainActivity)
                                {
                                    if (((MainActivity)((JobSwipeApplication)getApplication()).currentActivity).getCurrentFragment() instanceof ProfileFragment)
                                    {
                                        ((ProfileFragment)((MainActivity)((JobSwipeApplication)getApplication()).currentActivity).getCurrentFragment()).refresh();
                                    }
                                }

                                if (((JobSwipeApplication)getApplication()).currentActivity instanceof ProfileDetailActivity)
                                {
                                    ((ProfileDetailActivity)((JobSwipeApplication)getApplication()).currentActivity).notifyFragmentSelected(0);
                                }
                                // The snackbar needs a profileList view in the current activity;
                                // screens without one get no message. "[uploadType]" in the text
                                // is replaced by the upload type, for example "profile".
                                View view = ((JobSwipeApplication)getApplication()).currentActivity.findViewById(R.id.profileList);
                                Log.d("gcmintent", "snackbar new file");

                                if (view!=null) {
                                    Snackbar.make(view, getString(R.string.uploaded_success).replace("[uploadType]", uploadTypeStr), Snackbar.LENGTH_LONG).show();
                                }
                            }
                        });
                    }

                }
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
}
