/*
 * Runs LoginActivity against the local server with no session, plays each sign-in to its end and
 * checks that the launcher opens MainActivity with a current user. Web sign-in is played by
 * fetching the page the WebView loaded, reading the redirect's Location and handing it to the
 * WebViewClient; Google sign-in adds an account to the shadow AccountManager and answers the
 * GoogleApiActivity dialog. The add-provider tests start as a returning guest and check that the
 * user id stays the same.
 */
package com.obvotix.jobswipr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.google.android.gms.common.api.GoogleApiActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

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
        // use() points the app at the server and clears its cookies, so each test begins without a
        // session.
        Backend.use();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** The launcher gets the login result and hands on to the main screen. */
    private void splashReachesMain(Intent toSplash) throws Exception {
        assertNotNull("the login hands on to the launcher", toSplash);
        assertTrue(toSplash.getBooleanExtra("authorize", false));
        // The launcher is built with the handed-on intent, so it gets the login result and goes on
        // from there.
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
        // The WebView loads its start address asynchronously; an empty address still counts as not
        // loaded.
        assertTrue(Backend.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null && !shadowOf(web).getLastLoadedUrl().isEmpty()));
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        // Redirects are not followed, so the Location header itself can be read instead of the
        // page it points to.
        page.setInstanceFollowRedirects(false);
        String back = page.getHeaderField("Location");
        // The marker shows the form of the answer: a code in the query or an access token in the
        // fragment.
        assertTrue(back.contains(marker));
        // Only onPageStarted is called with the return address, as the WebView would when it
        // starts to open it; the client takes the login from there.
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

    /** Google sign-in as on a phone with this Google account (null: the choice is cancelled): Play services asks for the account (resolution), then hands over the tokens. */
    private Intent googleSignIn(String account) throws Exception {
        boolean choose = account != null;
        // An account is added even for a cancel, so the choice dialog has an entry to show.
        shadowOf(AccountManager.get(login)).addAccount(new Account(choose ? account : "anna@example.org", "com.google"));
        // With the buttons hidden, the screen is left to start Google sign-in itself.
        if (login.findViewById(R.id.loginButtons).isShown()) {
            login.findViewById(R.id.googleLogin).performClick();
        }
        Intent chooser = Backend.started(login, GoogleApiActivity.class);
        assertNotNull("sign-in required: the account choice opens", chooser);
        GoogleApiActivity choice = Robolectric.buildActivity(GoogleApiActivity.class, chooser).setup().get();
        if (choose) {
            // Item 0 is the single account that was added.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        } else {
            ShadowAlertDialog.getLatestAlertDialog().cancel();
        }
        assertTrue(Backend.waitFor(choice::isFinishing));
        // The choice activity's result code goes back to the login screen with null data.
        shadowOf(login).receiveResult(chooser, shadowOf(choice).getResultCode(), null);
        // A cancelled choice starts nothing, so null is returned.
        return choose ? Backend.started(login, SplashScreenActivity.class) : null;
    }

    @Test
    public void aDismissedGoogleErrorDialogLeavesTheScreen() {
        ErrorDialogFragment error = new ErrorDialogFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("dialog_error", 1);
        error.setArguments(args);
        error.show(login.getSupportFragmentManager(), "errordialog");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Cancelling and then idling the looper must remove the fragment from the manager.
        error.getDialog().cancel();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, login.getSupportFragmentManager().findFragmentByTag("errordialog"));
    }

    @Test
    public void googleSignInWithThePhonesAccountLogsIn() throws Exception {
        Intent toSplash = googleSignIn("anna@example.org");
        assertEquals("google", toSplash.getStringExtra("authProvider"));
        splashReachesMain(toSplash);
    }

    @Test
    public void aCancelledGoogleAccountChoiceShowsTheButtonsAgain() throws Exception {
        googleSignIn(null);
        // The wait covers the change posted to the main looper after the cancel.
        assertTrue(Backend.waitFor(() -> login.findViewById(R.id.loginButtons).isShown()));
        // the buttons work again: LinkedIn signs in
        splashReachesMain(webSignIn(R.id.linkedInLogin, "?code="));
    }

    @Test
    public void googleIsAddedToTheSignedInAccount() throws Exception {
        JobSwipeApplication app = Backend.guest(true);
        // The guest's id is kept to show that the provider joins this account instead of making a
        // new user.
        String guest = app.getCurrentUser().getId();
        login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("addProvider", "google")).setup().get();
        splashReachesMain(googleSignIn("ben@example.org"));
        assertEquals(guest, app.getCurrentUser().getId());
    }

    @Test
    public void linkedInIsAddedToTheSignedInAccount() throws Exception {
        JobSwipeApplication app = Backend.guest(true);
        String guest = app.getCurrentUser().getId();
        login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("addProvider", "linkedin")).setup().get();
        // 0: with addProvider the screen opens the sign-in page on its own, so no button is
        // tapped.
        splashReachesMain(webSignIn(0, "?code="));
        assertEquals(guest, app.getCurrentUser().getId());
        assertNotNull(app.getCurrentUser().getLinkedin());
    }
}
