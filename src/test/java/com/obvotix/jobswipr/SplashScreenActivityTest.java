/*
 * Drives the app's launcher screen the way a phone would, with Backend.use() run before each test,
 * and checks which screen each kind of start ends on. The helper reach builds the launcher, pumps
 * the main looper until the launcher has started another activity, and then builds that activity
 * from the exact intent it was given. The tests differ in the intent they launch with and in the
 * login state they set up beforehand: a new user, a guest, a stored login the server refuses, and
 * a job link. The last test starts the main screen directly, with no user.
 */
package com.obvotix.jobswipr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.obvotix.jobswipr.pojo.Job;
import com.obvotix.jobswipr.util.HintKey;
import com.obvotix.jobswipr.util.HintSeenStore;
import com.obvotix.jobswipr.util.LoginHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher as a phone starts it, against the replacement server. README: the start command.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Before
    public void server() throws Exception {
        Backend.use();
    }

    /** Starts the launcher with the intent, and then the screen it hands on to, as the phone would. */
    static Activity reach(Intent launch) throws Exception {
        // setup() runs the activity through create, start and resume, so any work the launcher
        // begins at startup is already under way when the loop starts.
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        Intent next = null;
        // Each pass runs whatever is queued on the main looper, checks for a started activity and
        // sleeps 10 ms. The loop stops once an activity has been started, or after 500 passes,
        // which is about five seconds of sleeping alone.
        for (int i = 0; i < 500 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertNotNull("the launcher hands on to a screen", next);
        // The next screen is built from the class named in the launcher's intent and gets that
        // intent itself, so tests can read the launcher's extras through screen.getIntent().
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        System.out.println("Reached screen: " + screen.getClass().getSimpleName());
        return screen;
    }

    @Test
    public void aNewUserReachesTheLoginScreen() throws Exception {
        Activity screen = reach(new Intent(Intent.ACTION_MAIN));
        assertEquals(LoginActivity.class, screen.getClass());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aGuestIsLoggedInAndReachesTheMainScreen() throws Exception {
        // This intent has no action, only the two extras, and the test expects it to log a guest
        // in and put a current user on the application.
        Intent guest = new Intent().putExtra("authorize", true).putExtra("authProvider", "none");
        Activity screen = reach(guest);
        assertEquals(MainActivity.class, screen.getClass());
        assertNotNull(((JobSwipeApplication) RuntimeEnvironment.getApplication()).getCurrentUser());
    }

    @Test
    public void aRefusedStoredLoginGoesBackToTheLoginScreenWithTheError() throws Exception {
        // A login is stored with a token the server refuses, so the launcher takes its
        // stored-login path and that login fails.
        LoginHelper.saveLogin("someone", "wrong-token", RuntimeEnvironment.getApplication());
        Activity screen = reach(new Intent(Intent.ACTION_MAIN));
        assertEquals(LoginActivity.class, screen.getClass());
        assertNotNull(screen.getIntent().getStringExtra("error"));
        // Besides showing the error, the launcher must delete the refused login, so the next start
        // does not try it again.
        assertFalse(LoginHelper.hasLogin(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aJobLinkOpensTheMainScreenWithThatJobOnTop() throws Exception {
        JobSwipeApplication app = (JobSwipeApplication) RuntimeEnvironment.getApplication();
        LoginHelper.newLogin(app);
        // Both swipe hints are marked seen so the main screen opens as it would for a returning
        // user. SwipeFragmentTest shows that an unseen EXPLAIN_SWIPE_VIEW starts a tour instead.
        HintSeenStore.markSeen(app, HintKey.EXPLAIN_SWIPE);
        HintSeenStore.markSeen(app, HintKey.EXPLAIN_SWIPE_VIEW);
        // The link carries the job id in its query, and the test expects the main screen to put
        // that job on top.
        Activity screen = reach(new Intent(Intent.ACTION_VIEW, Uri.parse("jobswipr://job?id=j5")));
        final SwipeFlingAdapterView deck = (SwipeFlingAdapterView) screen.findViewById(R.id.frame);
        // The cards load asynchronously, so the check waits until the adapter has cards and the
        // selected item, the top card, has id j5.
        assertTrue(Backend.waitFor(() -> deck.getAdapter() != null && deck.getAdapter().getCount() > 0
                && "j5".equals(((Job) deck.getSelectedItem()).getId())));
    }

    @Test
    public void theMainScreenWithoutAUserSendsToTheLauncher() throws Exception {
        // No login is set up here, so no user exists when the main screen is built.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        // A main screen with no user must both finish itself and start the launcher;
        // Backend.started looks for that started activity.
        assertNotNull(Backend.started(main, SplashScreenActivity.class));
    }
}
