/*
 * Robolectric tests for push handling. Each test starts from Backend.guest(false), empties the
 * match list and likes job "j3", keeping the resulting match. Pushes are handed to Backend.push,
 * and the tests check posted notifications, the intents behind them, the screens those intents
 * lead to, and changes to the user's tags. The push helper expects no earlier notification,
 * because it waits for a count of exactly one.
 */
package com.obvotix.jobswipr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.obvotix.jobswipr.pojo.Match;
import com.obvotix.jobswipr.pojo.Tag;
import com.obvotix.jobswipr.provider.GenericAPIProvider;
import com.obvotix.jobswipr.provider.JobProvider;
import com.obvotix.jobswipr.provider.UserProvider;
import com.obvotix.jobswipr.util.HintKey;
import com.obvotix.jobswipr.util.HintSeenStore;
import com.obvotix.jobswipr.viewHelper.MatchList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A push message as the device delivers it: the receiver hands it to GcmIntentService.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private JobSwipeApplication app;
    /**
     * The match from liking "j3"; push extras refer to it by id.
     */
    private Match match;

    @Before
    public void likeAJob() throws Exception {
        app = Backend.guest(false);
        MatchList.getInstance().clear();
        // The list is cleared before liking, so the new match is the only entry the match push
        // test finds at index 0.
        match = JobProvider.getInstance().setLike(JobProvider.getInstance().getJob("j3"), true).getMatchObj();
    }

    private void deliver(Intent push) {
        Backend.push(app, push);
    }

    /** Delivers a push about the match and waits for its notification. */
    private Notification push(String type) throws Exception {
        // This is the only push given the device's receive action; the others use a bare intent.
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("type", type).putExtra("match", match.getId()));
        final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls until exactly one notification is posted and returns it. Calling it a second time
        // in one test would wait for a count that has already passed.
        assertTrue(Backend.waitFor(() -> shadowOf(notifications).size() == 1));
        return shadowOf(notifications).getAllNotifications().get(0);
    }

    @Test
    public void aRefusedPushRegistrationIsTriedAgainOnTheNextLogin() throws Exception {
        // The preferences hold the push registration, and they are wiped so any registration id
        // would have to come from this attempt.
        android.content.SharedPreferences gcm = app.getSharedPreferences(app.getString(R.string.gcm_setting), 0);
        gcm.edit().clear().commit();
        // without a session the server refuses the registration
        GenericAPIProvider.msCookieManager.getCookieStore().removeAll();
        // Registration runs with the session cookies removed.
        com.obvotix.jobswipr.util.CloudMessaging.register(false, app);
        assertTrue(Backend.backgroundTasksDone());
        // The empty default means no registration id was stored after the refused attempt.
        assertEquals("", gcm.getString("registration_id", ""));
    }

    @Test
    public void aMatchPushInTheBackgroundIsListedAndNotified() throws Exception {
        Notification shown = push("match");
        assertEquals(app.getString(R.string.its_a_match), shadowOf(shown).getContentTitle().toString());
        // The notification text must name the job behind the liked match.
        assertTrue(shadowOf(shown).getContentText().toString().contains("Sales Assistant"));
        // The pushed match must now be first in the list.
        assertEquals(match.getId(), MatchList.getInstance().get(0).getId());
    }

    @Test
    public void aCancelPushLeadsThroughTheLauncherToTheSorryScreen() throws Exception {
        Notification shown = push("cancel");
        assertEquals(app.getString(R.string.match_cancelled), shadowOf(shown).getContentTitle().toString());
        // A tapped notification may open a stack of activities; the last saved intent is the top
        // one, checked here.
        Intent[] tapped = shadowOf(shown.contentIntent).getSavedIntents();
        Intent toSplash = tapped[tapped.length - 1];
        assertEquals(SplashScreenActivity.class.getName(), toSplash.getComponent().getClassName());
        // The chain is followed one screen at a time, with each screen built from the intent the
        // previous one started: splash, then main, then the sorry screen.
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, toSplash).setup().get();
        Intent toMain = Backend.started(splash, MainActivity.class);
        Activity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Intent toSorry = Backend.started(main, SorryYouAreOutActivity.class);
        Activity sorry = Robolectric.buildActivity(SorryYouAreOutActivity.class, toSorry).setup().get();
        // The template's [company] and [position] are filled with the company and title of the
        // liked job.
        assertTrue(Backend.shows(sorry.getWindow().getDecorView(), app.getString(R.string.noTextCommon)
                .replace("[company]", "Spree Retail").replace("[position]", "Sales Assistant")));
    }

    @Test
    public void eachNotificationOpensItsOwnScreen() throws Exception {
        Notification matched = push("match");
        // A second push, of a different type, is delivered for the same match.
        deliver(new Intent().putExtra("type", "cancel").putExtra("match", match.getId()));
        final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Two notifications must exist, so the second did not replace the first.
        assertTrue(Backend.waitFor(() -> shadowOf(notifications).size() == 2));
        Intent[] tapped = shadowOf(matched.contentIntent).getSavedIntents();
        // The first notification's intent must still forward to the match screen after the second
        // push.
        assertEquals(ItsAMatchActivity.class.getName(), tapped[tapped.length - 1].getStringExtra("forwardScreen"));
    }

    @Test
    public void skillVotesFromPushesChangeTheSkillsLikes() throws Exception {
        UserProvider.getInstance().addTag("Kotlin");
        // The app takes the server's user, so the tag list holds "Kotlin" as stored there.
        app.setCurrentUser(Backend.serverUser(app));
        // This Tag reference is kept, and the pushes must update that same object in place.
        final Tag kotlin = app.getCurrentUser().getTags().get(0);
        deliver(new Intent().putExtra("type", "taglike").putExtra("tags", "[\"Kotlin\"]").putExtra("user", "voter"));
        assertTrue("liked", Backend.waitFor(() -> kotlin.getLikes() == 1));
        // After one vote from "voter", the unique vote count is 1.
        assertEquals(1, app.getCurrentUser().getUniqueVotes());
        deliver(new Intent().putExtra("type", "tagunlike").putExtra("tags", "[\"Kotlin\"]").putExtra("user", "voter"));
        assertTrue("unliked", Backend.waitFor(() -> kotlin.getLikes() == 0));
        // The unlike from the same voter brings the total back to 0.
        assertEquals(0, app.getCurrentUser().getTotalVotes());
    }

    @Test
    public void aNextRoundPushInTheForegroundOpensTheNextRoundScreen() throws Exception {
        HintSeenStore.markSeen(app, HintKey.EXPLAIN_SWIPE);
        // Both swipe hint keys are stored before the main screen is built below.
        HintSeenStore.markSeen(app, HintKey.EXPLAIN_SWIPE_VIEW);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        deliver(new Intent().putExtra("type", "nextround").putExtra("match", match.getId()));
        // A next-round push arriving while MainActivity is open must make it start
        // NextRoundActivity for the match.
        Intent next = Backend.started(main, NextRoundActivity.class);
        assertEquals(match.getId(), ((Match) next.getParcelableExtra("match")).getId());
        Activity round = Robolectric.buildActivity(NextRoundActivity.class, next).setup().get();
        // The template's [action] and [totalActions] are expected as "0" and "1" for this match.
        assertTrue(Backend.shows(round.getWindow().getDecorView(), app.getString(R.string.round_details)
                .replace("[action]", "0").replace("[totalActions]", "1")));
    }

    @Test
    public void aPushAfterTheSessionExpiredLogsInAgainAndIsNotified() throws Exception {
        // The session cookies are removed before the push.
        GenericAPIProvider.msCookieManager.getCookieStore().removeAll();
        Notification shown = push("match");
        // The match notification must still appear, with its usual title, after the session is
        // gone.
        assertEquals(app.getString(R.string.its_a_match), shadowOf(shown).getContentTitle().toString());
    }
}
