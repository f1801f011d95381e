/*
 * Calls the providers that talk to the server directly, as a guest who logs in through
 * LoginHelper.newLogin before each test. The tests cover job suggestions under saved filters,
 * likes that become matches, error codes carried in ApiException messages, and logout and refused
 * logins. Two tests run RetryTask on an activity built by Robolectric. They pump the main looper
 * and its clock by hand to check that a call is re-run after a lost session, and that a manual
 * retry stops the earlier countdown. The nested Failing class gives RetryTask a call that always
 * throws and counts its attempts.
 */
package com.obvotix.jobswipr.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obvotix.jobswipr.Backend;
import com.obvotix.jobswipr.JobSwipeApplication;
import com.obvotix.jobswipr.exception.ApiException;
import com.obvotix.jobswipr.pojo.Job;
import com.obvotix.jobswipr.pojo.JobFilter;
import com.obvotix.jobswipr.pojo.Location;
import com.obvotix.jobswipr.pojo.Match;
import com.obvotix.jobswipr.pojo.MatchResult;
import com.obvotix.jobswipr.pojo.Login;
import com.obvotix.jobswipr.util.LoginHelper;
import com.obvotix.jobswipr.viewHelper.RetryTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each test relies on the session that setup creates; the session tests remove its cookie or its
 * stored login themselves.
 */
@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {

    /**
     * The application is kept in a field because MatchProvider, RetryTask and LoginHelper all take
     * it as an argument.
     */
    private JobSwipeApplication app;

    @Before
    public void guestLogin() throws Exception {
        Backend.use();
        app = (JobSwipeApplication) RuntimeEnvironment.getApplication();
        Login login = LoginHelper.newLogin(app);
        // Setup fails at once if the guest login was not accepted, rather than letting later calls
        // fail with 401.
        assertTrue(login.isLoggedin());
    }

    private static List<String> ids(List<Job> jobs) {
        List<String> ids = new ArrayList<>();
        for (Job job : jobs) {
            ids.add(job.getId());
        }
        return ids;
    }

    /**
     * Saves a filter with the named location and the given types for the user, then reads the
     * suggestions, so the result reflects the filter the server has just stored.
     */
    private List<Job> filterBy(String location, String... types) throws ApiException {
        JobFilter filter = new JobFilter();
        Location place = new Location();
        place.setName(location);
        filter.setLocation(place);
        // The varargs are copied into a new ArrayList, so calling with no types saves an empty
        // list of types.
        filter.setTypes(new ArrayList<>(Arrays.asList(types)));
        UserProvider.getInstance().saveJobFilter(filter);
        return JobProvider.getInstance().getJobSuggestions(8, null);
    }

    @Test
    public void suggestionsFitTheUsersJobFilter() throws Exception {
        assertEquals(Arrays.asList("j1", "j5"), ids(filterBy("Vienna", "Full-time")));
        // With no types given, the Vienna filter adds j2, which the Full-time filter left out, so
        // an empty type list does not narrow the results.
        assertEquals(Arrays.asList("j1", "j2", "j5"), ids(filterBy("Vienna")));
        // the phone's position in Graz keeps the jobs near it
        Location here = new Location();
        here.setLatitude(47.07);
        here.setLongitude(15.44);
        JobFilter near = new JobFilter();
        near.setLocation(here);
        UserProvider.getInstance().saveJobFilter(near);
        // The location here has only coordinates and no name, and the server still narrows the
        // results to the three jobs near that point.
        assertEquals(Arrays.asList("j6", "j7", "j8"), ids(JobProvider.getInstance().getJobSuggestions(8, null)));
    }

    @Test
    public void aLikeMakesAMatchAndLeavesTheDeck() throws Exception {
        Job job = filterBy("Berlin").get(0);
        // Liking the first Berlin job should report a match whose job is that same job and whose
        // action token is USER.
        MatchResult result = JobProvider.getInstance().setLike(job, true);
        assertTrue(result.isMatch());
        assertEquals(job.getId(), result.getMatchObj().getJob().getId());
        assertEquals(Match.ACTIONTOKEN.USER, result.getMatchObj().getActionToken());
        List<Match> likes = MatchProvider.getInstance(app).getUserLikes();
        assertEquals(1, likes.size());
        // The like list holds exactly this one match, under the id the like returned.
        assertEquals(result.getMatchid(), likes.get(0).getId());
        // A liked job must also leave the suggestions, so it is not offered again.
        assertFalse(ids(JobProvider.getInstance().getJobSuggestions(8, null)).contains(job.getId()));
    }

    @Test
    public void anExpiredSessionIsAnsweredWithAReloginAndTheCallRunsAgain() throws Exception {
        // Clearing the cookie store drops the session without touching the stored login, so the
        // next direct call must be refused with 401.
        GenericAPIProvider.msCookieManager.getCookieStore().removeAll();
        try {
            MatchProvider.getInstance(app).getUserLikes();
            fail("a call without a session must fail");
        } catch (ApiException e) {
            assertTrue(e.getMessage().contains("HTTP error code : 401"));
        }
        final Object[] delivered = new Object[1];
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // RetryTask is given the provider object and its getUserLikes method found by reflection,
        // together with the application. The callback stores whatever message object the task
        // delivers.
        RetryTask<List<Match>> task = new RetryTask<>(activity, MatchProvider.getInstance(app),
                MatchProvider.class.getDeclaredMethod("getUserLikes"), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                delivered[0] = message.obj;
                return true;
            }
        }, app);
        task.execute();
        // The loop pumps the main looper in 10 ms steps until the task reports FINISHED, giving up
        // after 500 steps.
        for (int i = 0; i < 500 && task.getStatus() != AsyncTask.Status.FINISHED; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle lets anything the task posted when it finished reach the callback before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        // A List arriving means getUserLikes succeeded on a later attempt, even though the first
        // call had no session.
        assertTrue(delivered[0] instanceof List);
    }

    /** A call that always fails, counting its attempts. */
    public static class Failing {
        /**
         * The count is volatile because RetryTask runs call on a background thread while the test
         * thread reads the count.
         */
        public volatile int calls;

        public Object call() throws ApiException {
            calls++;
            throw new ApiException(new java.io.IOException("down"));
        }
    }

    @Test
    public void aRetryTappedBeforeTheCountdownEndsStopsThatCountdown() throws Exception {
        final Failing failing = new Failing();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The callback is null because only the dialogs and the call count matter here.
        RetryTask<Object> task = new RetryTask<>(activity, failing, Failing.class.getMethod("call"), null, app);
        task.execute();
        assertTrue(Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog first = ShadowDialog.getLatestDialog();
        // Five seconds of the main looper's clock pass, which is less than the countdown that is
        // running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ((AlertDialog) first).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Backend.waitFor(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing()));
        // Tapping retry ran the call a second time and showed a new dialog, so there are exactly
        // two attempts.
        assertEquals(2, failing.calls);
        // the first countdown would have run out by now, the second not yet
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // The real sleep gives the background thread time to run a retry started by the old
        // countdown, if one fired, before the count is read.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        int calls = failing.calls;
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(Backend.waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED));
        // The count read before cancelling is still 2. Had the first countdown not been stopped,
        // it would have run the call a third time.
        assertEquals(2, calls);
    }

    @Test
    public void loggingOutEndsTheSession() throws Exception {
        // After removing the login, the session is gone on the server too: a direct call gets a
        // 401, not just a missing local entry.
        LoginHelper.removeLogin(app);
        assertFalse(LoginHelper.hasLogin(app));
        try {
            MatchProvider.getInstance(app).getUserLikes();
            fail("the session must be gone");
        } catch (ApiException e) {
            assertTrue(e.getMessage().contains("HTTP error code : 401"));
        }
    }

    @Test
    public void anUnknownJobIsAnApiErrorWithTheStatus() {
        try {
            JobProvider.getInstance().getJob("no-such-job");
            fail("an unknown job must fail");
        } catch (ApiException e) {
            // The HTTP status is carried in the exception's message, which is how callers can tell
            // a missing job (404) from a lost session (401).
            assertTrue(e.getMessage().contains("HTTP error code : 404"));
        }
    }

    @Test
    public void aRefusedLoginDoesNotBecomeTheCurrentUser() throws Exception {
        LoginHelper.removeLogin(app);
        // The current user is cleared first, so a null afterwards shows that the refused login set
        // nothing.
        app.setCurrentUser(null);
        Login refused = UserProvider.getInstance().login("someone", "wrong", false, app);
        assertFalse(refused.isLoggedin());
        assertEquals(null, app.getCurrentUser());
    }
}
