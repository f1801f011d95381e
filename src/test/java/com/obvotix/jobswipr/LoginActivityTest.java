package com.obvotix.jobswipr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The login screen against the replacement server: the web sign-in and the guest button each end
 * on the main screen with a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity login;

    @Before
    public void open() throws Exception {
        Backend.use();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** The launcher gets the login result and hands on to the main screen. */
    private void splashReachesMain(Intent toSplash) throws Exception {
        assertNotNull("the login hands on to the launcher", toSplash);
        assertTrue(toSplash.getBooleanExtra("authorize", false));
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, toSplash).setup().get();
        assertNotNull(Backend.started(splash, MainActivity.class));
        assertNotNull(((JobSwipeApplication) RuntimeEnvironment.getApplication()).getCurrentUser());
    }

    /** Taps the sign-in button (0: none, the page is loading already) and plays the browser: the provider's page sends it back to the app's address. */
    private Intent webSignIn(int button, String marker) throws Exception {
        if (button != 0) {
            login.findViewById(button).performClick();
        }
        final WebView web = (WebView) login.findViewById(R.id.loginView);
        assertTrue(Backend.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null && !shadowOf(web).getLastLoadedUrl().isEmpty()));
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        page.setInstanceFollowRedirects(false);
        String back = page.getHeaderField("Location");
        assertTrue(back.contains(marker));
        shadowOf(web).getWebViewClient().onPageStarted(web, back, null);
        return Backend.started(login, SplashScreenActivity.class);
    }

    @Test
    public void linkedInSignInInTheWebViewLogsIn() throws Exception {
        Intent toSplash = webSignIn(R.id.linkedInLogin, "?code=");
        assertEquals("li", toSplash.getStringExtra("authProvider"));
        splashReachesMain(toSplash);
        assertNotNull(((JobSwipeApplication) RuntimeEnvironment.getApplication()).getCurrentUser().getLinkedin());
    }

    @Test
    public void facebookFallsBackToTheWebSignInWhenItsAppFails() throws Exception {
        Intent toSplash = webSignIn(R.id.facebookLogin, "#access_token=");
        assertEquals("fb", toSplash.getStringExtra("authProvider"));
        splashReachesMain(toSplash);
    }

    @Test
    public void theGuestButtonLogsInAsANewGuest() throws Exception {
        login.findViewById(R.id.userButton).performClick();
        Intent toSplash = Backend.started(login, SplashScreenActivity.class);
        assertEquals("none", toSplash.getStringExtra("authProvider"));
        splashReachesMain(toSplash);
    }

    @Test
    public void aFailedGoogleSignInShowsItsErrorAndTheButtonsAgain() throws Exception {
        login.findViewById(R.id.googleLogin).performClick();
        assertTrue(Backend.waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("errordialog") != null));
        assertTrue(login.findViewById(R.id.loginButtons).isShown());
    }

    @Test
    public void linkedInIsAddedToTheSignedInAccount() throws Exception {
        JobSwipeApplication app = Backend.guest(true);
        String guest = app.getCurrentUser().getId();
        login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("addProvider", "linkedin")).setup().get();
        splashReachesMain(webSignIn(0, "?code="));
        assertEquals(guest, app.getCurrentUser().getId());
        assertNotNull(app.getCurrentUser().getLinkedin());
    }
}
