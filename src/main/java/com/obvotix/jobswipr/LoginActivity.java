/*
 * Runs the sign-in screen and turns each provider's result into a launch of SplashScreenActivity
 * carrying authorize=true, an authCode, a provider name and a map of extra parameters, after which
 * this activity finishes. LinkedIn and Xing, and Facebook when the native SDK reports an error, go
 * through loadAuthPage: OkHttp fetches the provider's authentication URL without following
 * redirects, the Location header is loaded into the WebView, and the WebViewClient checks every
 * started and finished URL for the provider's code or error marker. Facebook otherwise uses
 * LoginManager with a CallbackManager fed from onActivityResult, and Google uses a GoogleApiClient
 * whose server auth code arrives in onUploadServerAuthCode. The views loginButtons, loginProgress
 * and webLayout are switched together as one screen state, and the flags webSignInClicked,
 * signInClicked and facebookSignInPending mark a pending sign-in that onResume shows again or
 * restarts.
 */
package com.obvotix.jobswipr;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.Plus;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.obvotix.jobswipr.provider.GenericAPIProvider;
import com.obvotix.jobswipr.provider.login.OAuth2Facebook;
import com.obvotix.jobswipr.provider.login.OAuth2LinkedIn;
import com.obvotix.jobswipr.provider.login.OAuth2Provider;
import com.obvotix.jobswipr.provider.login.OAuth2Xing;
import com.obvotix.jobswipr.util.LoginHelper;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

/**
 * Acts as its own GoogleApiClient listener for connection events, failures and server auth codes,
 * so buildGoogleApiClient registers this instance for all three.
 */
public class LoginActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ServerAuthCodeCallbacks{
    /**
     * Looked up again in loadAuthPage from the same view id, so both references point at the same
     * WebView.
     */
    WebView webView;
    /**
     * Set by loadAuthPage or restored from saved state; handleUrl reads its markers and auth code
     * on every page event of the web flow.
     */
    OAuth2Provider authProvider;
    GoogleApiClient googleApiClient;
    CallbackManager callbackManager;
    /**
     * One client for every web-flow request; loadAuthPage turns off redirect following on it
     * before each call.
     */
    OkHttpClient httpClient=new OkHttpClient();
    boolean authPageLoaded=false;
    /**
     * True until the first non-blank page finishes loading; loadAuthPage sets it back to true for
     * each new flow.
     */
    boolean firstPageLoad=true;
    /**
     * Once a code or error URL is seen, page events are ignored; loadAuthPage clears it so a new
     * flow is handled again.
     */
    boolean authCodeReceived=false;
    /**
     * Set by loginWithGoogle and cleared in onConnected or after a failed resolution; it is saved
     * with the instance state, and onResume restarts the Google sign-in while it is set.
     */
    private boolean signInClicked;
    /**
     * Cleared only when onActivityResult forwards to the CallbackManager; it is not saved with the
     * instance state, so it does not survive the activity being recreated.
     */
    private boolean facebookSignInPending;
    /**
     * True while the web flow is in progress; onResume uses it to show the web layout again, and
     * onSaveInstanceState saves the WebView only while it is set.
     */
    boolean webSignInClicked;
    /**
     * Filled by onSaveInstanceState and onRestoreInstanceState, then handed back to the WebView in
     * onResume.
     */
    private Bundle webViewState;
    /**
     * Blocks onConnectionFailed from starting another resolution while one is running or an error
     * dialog is shown.
     */
    private boolean resolvingError = false;
    /**
     * Chooses the request code in onConnectionFailed: REQUEST_RESOLVE_ERROR while set, otherwise
     * 1001.
     */
    private boolean shouldResolveError = false;
    /**
     * Request code 0 for a resolution started with shouldResolveError set; onActivityResult
     * compares against it.
     */
    static int REQUEST_RESOLVE_ERROR = 0;
    /**
     * Not saved with the instance state, so every new instance of this activity opens
     * OnBoardingActivity on its first onResume.
     */
    boolean firstLaunch = true;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Log.d("loginActivity", "Set content view");
        setContentView(R.layout.activity_login);
        Glide.with(this).load(R.drawable.app_logo).centerCrop().into((ImageView) findViewById(R.id.appLogo));

        Log.d("loginActivity", "webv");
        // Kept in a field because the WebViewClient, loadAuthPage and the state methods all use
        // it.
        webView=(WebView) findViewById(R.id.loginView);
        final ProgressBar progressBar=(ProgressBar) findViewById(R.id.loginProgressBar);
        LoginActivity currentActivity = this;
        // WebChromeClient reports progress as 0 to 100, which goes straight into the bar; for
        // example, a page at 100 fills it.
        webView.setWebChromeClient(new WebChromeClient() {

            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
            }
        });

        Log.d("loginActivity", "chrome client");

        // Read once here and captured by the WebViewClient so that the error branch can tell
        // whether this is an addProvider request.
        final Bundle extras = getIntent().getExtras();
        webView.setWebViewClient(new WebViewClient(){
            // Used only for setResult when a provider returns its error marker.
            Intent resultIntent=new Intent();
            String authCode;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon){
                super.onPageStarted(view, url, favicon);
                // Checking URLs both when a page starts and when it finishes lets a redirect to
                // the callback URL be caught as soon as it begins loading; after a hit,
                // authCodeReceived stops the second check.
                if(!authCodeReceived) {
                    findViewById(R.id.loginProgress).setVisibility(View.VISIBLE);
                    handleUrl(view,url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url){
                super.onPageFinished(view, url);
                if(!authCodeReceived) {
                    // The first real page swaps the login buttons for the web layout; about:blank
                    // is skipped so that a blank load does not switch the screen.
                    if(firstPageLoad && !url.equals("about:blank")) {
                        findViewById(R.id.webLayout).setVisibility(View.VISIBLE);
                        findViewById(R.id.loginButtons).setVisibility(View.GONE);
                        findViewById(R.id.loginProgress).setVisibility(View.GONE);
                        firstPageLoad = false;
                    } else {
                        findViewById(R.id.loginProgress).setVisibility(View.GONE);
                    }
                    handleUrl(view,url);
                }
            }


            // Tests the URL by substring against the provider's markers. The code test comes
            // first, so a URL holding both markers counts as a success while no code has been
            // received yet.
            public void handleUrl(WebView view, String url){
                if(url.contains(authProvider.detectAuthCode()) && !authCodeReceived){
                    // Set before anything else so that the matching onPageFinished call, or a
                    // later redirect, does not start a second login.
                    authCodeReceived = true;
                    Uri resultUri=Uri.parse(url);
                    authCode=authProvider.getAuthCode(resultUri);
                    findViewById(R.id.webLayout).setVisibility(View.GONE);
                    findViewById(R.id.loginProgress).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.progressText)).setText("Logging in into JobSwipr...");

                    // Only non-null values are added, so the map may be empty when the provider
                    // has neither a state nor a verifier.
                    HashMap<String,String> additionalParams=new HashMap<String, String>();
                    if(authProvider.getState()!=null){
                        additionalParams.put("state", authProvider.getState());
                    }
                    if(authProvider.getVerifier()!=null){
                        additionalParams.put("verifier", authProvider.getVerifier());
                    }

                    Intent i=new Intent(getApplicationContext(),SplashScreenActivity.class);
                    // Copies the incoming extras, such as addProvider, onto the splash intent so
                    // that the next screen sees the same request.
                    if (getIntent().getExtras()!=null){
                        i.putExtras(getIntent().getExtras());
                    }
                    i.putExtra("authorize",true);
                    i.putExtra("authCode",authCode);
                    i.putExtra("authProvider",authProvider.getProviderName());
                    i.putExtra("additionalParams",additionalParams);
                    webSignInClicked=false;
                    // Finishing after the start takes this screen off the back stack, so Back from
                    // the splash does not return here.
                    startActivity(i);
                    finish();

                } else if(url.contains(authProvider.detectAuthCodeError())){
                    webSignInClicked=false;
                    webView.stopLoading();
                    // authCode is the client's own field and is set only in the success branch,
                    // which finishes the activity.
                    resultIntent.putExtra("code", authCode);
                    authCodeReceived=true;
                    setResult(RESULT_CANCELED,resultIntent);
                    Toast.makeText(getApplicationContext(), "Error Occured", Toast.LENGTH_SHORT).show();
                    // An addProvider request cannot go back to the login buttons, so it returns to
                    // the splash with the original extras; a normal login shows the buttons again.
                    if(extras != null && extras.getString("addProvider") != null) {
                        findViewById(R.id.loginProgress).setVisibility(View.VISIBLE);
                        findViewById(R.id.webLayout).setVisibility(View.GONE);
                        findViewById(R.id.loginButtons).setVisibility(View.GONE);
                        Intent i=new Intent(getApplicationContext(),SplashScreenActivity.class);
                        if (getIntent().getExtras()!=null){
                            i.putExtras(getIntent().getExtras());
                        }
                        startActivity(i);
                        finish();
                    } else {
                        webSignInClicked = false;
                        findViewById(R.id.loginProgress).setVisibility(View.GONE);
                        findViewById(R.id.webLayout).setVisibility(View.GONE);
                        findViewById(R.id.loginButtons).setVisibility(View.VISIBLE);
                    }
                }

            }

        });

        // An error passed in by the caller clears the stored login through LoginHelper before the
        // message is shown.
        if(extras != null && extras.getString("error") != null ) {
            Log.d("loginActivity", "error");
            LoginHelper.removeLogin(getApplication());
            new AlertDialog.Builder(currentActivity)
                    .setMessage(extras.getString("error"))
                    .setTitle(getString(R.string.error))
                    .setPositiveButton(getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // ok button has been pushed
                        }
                    })
                    .setIcon(new IconicsDrawable(currentActivity, FontAwesome.Icon.faw_exclamation_triangle).color(Color.BLACK).sizeDp(20))
                    .show();
        }

        Log.d("loginActivity", "addProvider");
        // An addProvider request starts only the named provider. Any other value starts nothing.
        // The buttons are wired either way, since a failed add shows them again.
        if(extras != null && extras.getString("addProvider") != null ) {
            if(extras.getString("addProvider").equals("linkedin")) {
                OAuth2Provider linkedIn=new OAuth2LinkedIn();
                loadAuthPage(linkedIn);
            } else if(extras.getString("addProvider").equals("xing")) {
                OAuth2Provider xing=new OAuth2Xing();
                loadAuthPage(xing);
            } else if(extras.getString("addProvider").equals("facebook")) {
                loginWithFacebook();
            } else if(extras.getString("addProvider").equals("google")) {
                loginWithGoogle();
            }

        }

            Log.d("loginActivity", "fidnView");

            // Shows the policy text and records the same event twice, once with the analytics
            // tracker and once with the Facebook AppEventsLogger.
            findViewById(R.id.policyButton).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(currentActivity)
                            .setMessage(getString(R.string.policy_info))
                            .setTitle(getString(R.string.policy))
                            .setPositiveButton(getString(R.string.dialog_ok),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // ok button has been pushed
                                        }
                                    })
                            .setIcon(new IconicsDrawable(currentActivity, FontAwesome.Icon.faw_info_circle).color(Color.BLACK).sizeDp(20))
                            .show();
                    Tracker t = ((JobSwipeApplication)getApplication()).getTracker(
                            TrackerId.GLOBAL_TRACKER);
                    t.send(new HitBuilders.EventBuilder()
                            .setCategory("login")
                            .setAction("privacyinfo")
                            .build());

                    Bundle params = new Bundle();
                    params.putString("action", "privacyinfo");
                    AppEventsLogger logger = AppEventsLogger.newLogger(currentActivity);
                    logger.logEvent("login", params);
                }
            });

            Log.d("loginActivity", "loginButtons");

            View livkedinLogin= findViewById(R.id.linkedInLogin);
            View xingLogin= findViewById(R.id.xingLogin);
            View facebookLogin= findViewById(R.id.facebookLogin);
            View googleLogin= findViewById(R.id.googleLogin);
            View loginGuest= findViewById(R.id.userButton);

            // Each web provider click builds a fresh provider object, so no state carries over
            // from an earlier attempt.
            livkedinLogin.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    OAuth2Provider linkedIn=new OAuth2LinkedIn();
                    loadAuthPage(linkedIn);
                }
            });

            xingLogin.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    OAuth2Provider xing=new OAuth2Xing();
                    loadAuthPage(xing);
                }
            });

            facebookLogin.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    loginWithFacebook();
                }
            });

            googleLogin.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    loginWithGoogle();
                }
            });

            Log.d("loginActivity", "getCurrentUser");

            JobSwipeApplication app = (JobSwipeApplication)getApplication();
            // Guest login is offered only when the application has no current user; it sends
            // authProvider "none" and no authCode.
            if(app.getCurrentUser() == null) {
                loginGuest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        findViewById(R.id.webLayout).setVisibility(View.GONE);
                        findViewById(R.id.loginProgress).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.progressText)).setText("Logging in into JobSwipr...");

                        Intent i=new Intent(getApplicationContext(),SplashScreenActivity.class);
                        if (getIntent().getExtras()!=null){
                            i.putExtras(getIntent().getExtras());
                        }
                        i.putExtra("authorize",true);
                        i.putExtra("authProvider","none");
                        startActivity(i);
                        finish();


                    }
                });


            } else {
                // With a user already present, the guest button is hidden and keeps no click
                // listener.
                loginGuest.setVisibility(View.GONE);
            }

            Log.d("loginActivity", "done");
    }

    /**
     * Initialises the Facebook SDK only when needed. A new CallbackManager is created on every
     * call, so onActivityResult always forwards to the callback registered most recently.
     */
    final void loginWithFacebook() {
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }
        facebookSignInPending = true;
        LoginManager mgr = LoginManager.getInstance();
        callbackManager = CallbackManager.Factory.create();
        mgr.registerCallback(callbackManager, new FacebookCallback() {

            // The Facebook access token itself is sent as authCode under the provider name "fb",
            // with an empty parameter map.
            public void onLoginSuccess(LoginResult result) {
                String authCode = result.getAccessToken().getToken();
                findViewById(R.id.loginButtons).setVisibility(View.GONE);
                findViewById(R.id.loginProgress).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.progressText)).setText("Logging in into JobSwipr...");

                HashMap<String, String> additionalParams = new HashMap<String, String>();
                Intent i = new Intent(getApplicationContext(), SplashScreenActivity.class);
                if (getIntent().getExtras() != null) {
                    i.putExtras(getIntent().getExtras());
                }
                i.putExtra("authorize", true);
                i.putExtra("authCode", authCode);
                i.putExtra("authProvider", "fb");
                i.putExtra("additionalParams", additionalParams);
                startActivity(i);
                finish();

            }

            @Override
            public void onSuccess(Object o) {
                onLoginSuccess((LoginResult)o);
            }

            @Override
            public void onCancel() {
                findViewById(R.id.loginProgress).setVisibility(View.GONE);
                findViewById(R.id.loginButtons).setVisibility(View.VISIBLE);

            }

            @Override
            public void onError(FacebookException e) {
                e.printStackTrace();
                OAuth2Provider facebook=new OAuth2Facebook();
                loadAuthPage(facebook);
            }
        });

        // The requested read permissions decide what the token may access; the progress view is
        // shown before any result arrives.
        mgr.logInWithReadPermissions(this, Arrays.asList("public_profile", "email", "user_work_history", "user_education_history", "user_likes"));
        findViewById(R.id.loginProgress).setVisibility(View.VISIBLE);
        findViewById(R.id.loginButtons).setVisibility(View.GONE);
    }

    final void loginWithGoogle() {
        // The client is built once and reused, so later calls only connect again.
        if (googleApiClient == null) {
            buildGoogleApiClient();
        }
        signInClicked = true;
        // Setting shouldResolveError makes the first resolvable failure use REQUEST_RESOLVE_ERROR,
        // whose handler in onActivityResult resets the screen if the user declines.
        shouldResolveError = true;
        googleApiClient.connect();
        findViewById(R.id.loginProgress).setVisibility(View.VISIBLE);
        findViewById(R.id.loginButtons).setVisibility(View.GONE);
    }


    @Override
    public void onConnected(Bundle connectionHint) {
        signInClicked = false;
    }

    @Override
    public void onConnectionSuspended(int i) {
        // A suspended connection is simply connected again, keeping the sign-in alive.
        googleApiClient.connect();
    }


    @Override
    public GoogleApiClient.ServerAuthCodeCallbacks.CheckResult onCheckServerAuthorization(
            String idToken, Set<Scope> scopes) {
        return GoogleApiClient.ServerAuthCodeCallbacks.CheckResult.newAuthRequiredResult(scopes);
    }

    private void buildGoogleApiClient() {
        // Registers this activity as the connection, failure and server-auth-code listener, and
        // asks for the profile and email scopes with the Plus API.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com", this)
                .addOnConnectionFailedListener(this)
                .addApi(Plus.API)
                .addScope(new Scope(Scopes.PROFILE))
                .addScope(new Scope(Scopes.EMAIL))
                .build();
    }

    protected void loadAuthPage(final OAuth2Provider authProvider) {
        // Set first so that onResume shows the web layout, and onSaveInstanceState keeps the page,
        // if the activity is paused before the response arrives.
        webSignInClicked=true;
        this.authProvider=authProvider;
        webView=(WebView) findViewById(R.id.loginView);
        // With redirects off, the response to the authentication URL is read as it is, and its
        // Location header, rather than the redirect target's content, decides what the WebView
        // opens.
        httpClient.setFollowRedirects(false);
        // Cookies from this request go into the cookie handler held by GenericAPIProvider.
        httpClient.setCookieHandler(GenericAPIProvider.msCookieManager);
        Request request = new Request.Builder()
                .url(authProvider.getAuthenticationUrl())
                .build();
        // Request the authentication URL without following redirects and open its Location header in the web view
        httpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                findViewById(R.id.loginProgress).setVisibility(View.GONE);
                                findViewById(R.id.loginButtons).setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Response response) {
                        Headers headers = response.headers();
                        String location = "";
                        // The header name is compared ignoring case. If several headers match,
                        // the last one wins; if none matches, location keeps its initial value.
                        for (int i = 0; i < headers.size(); i++) {
                            if (headers.name(i).equalsIgnoreCase("Location")) {
                                location = headers.value(i);
                            }
                        }
                        final String finalLocation = location;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The flags are reset before loadUrl so that handleUrl handles the
                                // pages of this new flow.
                                webView.getSettings().setJavaScriptEnabled(true);
                                firstPageLoad=true;
                                authCodeReceived=false;
                                webView.loadUrl(finalLocation);
                                ((TextView) findViewById(R.id.progressText)).setText("");
                            }
                        });
                    }
                });



        // Runs right away, before the response, so the progress view covers the wait for the
        // request.
        findViewById(R.id.loginProgress).setVisibility(View.VISIBLE);
        findViewById(R.id.loginButtons).setVisibility(View.GONE);
    }

    @Override
    public boolean onUploadServerAuthCode(final String idToken, final String authCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.loginButtons).setVisibility(View.GONE);
                findViewById(R.id.loginProgress).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.progressText)).setText("Logging in into JobSwipr...");

                HashMap<String, String> additionalParams = new HashMap<String, String>();
                additionalParams.put("idToken", idToken);
                Intent i = new Intent(getApplicationContext(), SplashScreenActivity.class);
                if (getIntent().getExtras() != null) {
                    i.putExtras(getIntent().getExtras());
                }
                i.putExtra("authorize", true);
                i.putExtra("authCode", authCode);
                i.putExtra("authProvider", "google");
                i.putExtra("additionalParams", additionalParams);
                startActivity(i);
                finish();

            }
        });
        return true;
    }

    private void showErrorDialog(int errorCode) {
        // Returns the screen to the buttons before showing the dialog, which receives the code
        // under "dialog_error".
        findViewById(R.id.webLayout).setVisibility(View.GONE);
        findViewById(R.id.loginButtons).setVisibility(View.VISIBLE);
        findViewById(R.id.loginProgress).setVisibility(View.GONE);
        // Create a fragment for the error dialog
        ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
        // Pass the error that should be displayed
        Bundle args = new Bundle();
        args.putInt("dialog_error", errorCode);
        dialogFragment.setArguments(args);
        dialogFragment.show(getSupportFragmentManager(), "errordialog");
    }

    /**
     * Lets other code reset the guard so that onConnectionFailed may start a resolution again.
     */
    public void clearResolvingError() {
        resolvingError = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // For example, after startResolutionForResult(this, 0) the result comes back with
        // requestCode 0; if the user cancels, resultCode is not RESULT_OK, so the screen returns
        // to the buttons and shouldResolveError is cleared before the client reconnects.
        if (requestCode == REQUEST_RESOLVE_ERROR && googleApiClient != null) {
            // If the error resolution was not successful we should not resolve further.
            if (resultCode != RESULT_OK) {
                shouldResolveError = false;
                // webLayout is used without a null check, while the other two views are checked.
                View webV = findViewById(R.id.webLayout);
                View loginPR = findViewById(R.id.loginProgress);
                webV.setVisibility(View.GONE);
                if(loginPR != null) {
                    loginPR.setVisibility(View.GONE);
                }
                View loginB = findViewById(R.id.loginButtons);
                if(loginB != null) {
                    loginB.setVisibility(View.VISIBLE);
                }
                signInClicked = false;
            }
            resolvingError = false;
            if (!googleApiClient.isConnected()) {
                googleApiClient.reconnect();
            }
        } else if (requestCode == 1001 && googleApiClient != null) {
            resolvingError = false;
            if (resultCode == RESULT_OK) {
                // Make sure the app is not already connected or attempting to connect
                if (!googleApiClient.isConnecting() &&
                        !googleApiClient.isConnected()) {
                    googleApiClient.connect();
                }
            }
        }
        // Every result is also forwarded to Facebook whenever a CallbackManager exists, whatever
        // the request code, after the Google handling above.
        if (callbackManager != null)
        {
            facebookSignInPending = false;
            callbackManager.onActivityResult(requestCode, resultCode, intent);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // While a resolution or an error dialog is active, further failures are ignored.
        if (!resolvingError) {
            if (result.hasResolution()) {
                try {
                    if (shouldResolveError)
                    {
                        result.startResolutionForResult(this, REQUEST_RESOLVE_ERROR);
                        // Only the REQUEST_RESOLVE_ERROR path sets the guard; a resolution started
                        // with 1001 leaves it false.
                        resolvingError = true;
                    } else {
                        result.startResolutionForResult(this, 1001);
                    }
                } catch (IntentSender.SendIntentException e) {
                    // There was an error with the resolution intent. Try again.
                    Log.e("LoginAcivity", "Could not resolve ConnectionResult.", e);
                    // The guard is cleared and the client connects again, so the next failure can
                    // try to resolve once more.
                    resolvingError = false;
                    googleApiClient.connect();
                }
            } else {
                // No resolution available, show an error dialog
                showErrorDialog(result.getErrorCode());
                // The guard stays set after the dialog until clearResolvingError or
                // onActivityResult resets it.
                resolvingError = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The web flow is checked first, so it wins over a pending Google or Facebook sign-in;
        // those two are started again from the beginning instead of being resumed.
        if (webSignInClicked) {
            findViewById(R.id.webLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.loginButtons).setVisibility(View.GONE);
            findViewById(R.id.loginProgress).setVisibility(View.GONE);
            // nothing is kept yet on the first resume of a sign-in started in onCreate
            if (this.webViewState != null)
                webView.restoreState(this.webViewState);
        }
        else if (signInClicked) {
            loginWithGoogle();
        } else if (facebookSignInPending) {
            loginWithFacebook();
        }
        // Paired with deactivateApp in onPause so that Facebook app events see each visible
        // period.
        AppEventsLogger.activateApp(this);
        if (firstLaunch) {
            // Runs on the first resume of each instance, including one created again after a
            // configuration change.
            startActivity(new Intent(getApplicationContext(), OnBoardingActivity.class));
            firstLaunch = false;
        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the flags and web state saved by onSaveInstanceState under the same keys;
        // facebookSignInPending is not among them.
        signInClicked = savedInstanceState.getBoolean("signinclicked", false);
        webSignInClicked= savedInstanceState.getBoolean("singinwebclicked", false);
        if (savedInstanceState.containsKey("webViewBundle")) {
            this.webViewState = savedInstanceState.getBundle("webViewBundle");
        }
        if (savedInstanceState.containsKey("oAuthProvider")) {
            // A provider is present only when a web sign-in was in progress at save time, giving
            // handleUrl its markers back after the activity is recreated.
            this.authProvider = (OAuth2Provider) savedInstanceState.getSerializable("oAuthProvider");
        }
        resolvingError = savedInstanceState != null && savedInstanceState.getBoolean("resolving_error", false);
        shouldResolveError = savedInstanceState != null && savedInstanceState.getBoolean("should_resolve_error", false);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("signinclicked", signInClicked);
        outState.putBoolean("singinwebclicked", webSignInClicked);
        // The WebView history is saved only during a web sign-in; putSerializable accepts the
        // provider here, so OAuth2Provider must be Serializable.
        if(webSignInClicked && webView != null) {
            webViewState = new Bundle();
            webView.saveState(webViewState);
            outState.putBundle("webViewBundle", webViewState);
            outState.putSerializable("oAuthProvider", this.authProvider);
        }
        // this flag indicates that an resolution is already running and does not need to be executed again
        outState.putBoolean("resolving_error", resolvingError);
        outState.putBoolean("should_resolve_error", shouldResolveError);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    public void onBackPressed() {
        // Back has three outcomes: an addProvider request returns to the splash, an open web page
        // or progress view goes back to the buttons, and the plain button screen asks for
        // confirmation before closing.
        View webPage=findViewById(R.id.webLayout);
        View loginProgress = findViewById(R.id.loginProgress);
        Bundle extras = getIntent().getExtras();
        if(extras != null && extras.getString("addProvider") != null ) {
            findViewById(R.id.loginProgress).setVisibility(View.VISIBLE);
            findViewById(R.id.webLayout).setVisibility(View.GONE);
            findViewById(R.id.loginButtons).setVisibility(View.GONE);
            Intent i = new Intent(getApplicationContext(), SplashScreenActivity.class);
            if (getIntent().getExtras() != null) {
                i.putExtras(getIntent().getExtras());
            }
            startActivity(i);
            finish();
        } else if ((webPage != null && webPage.getVisibility() == View.VISIBLE) || (loginProgress != null && loginProgress.getVisibility() == View.VISIBLE)) {
            webPage.setVisibility(View.GONE);
            if (loginProgress != null) {
                loginProgress.setVisibility(View.GONE);
            }
            View loginB = findViewById(R.id.loginButtons);
            if (loginB != null) {
                loginB.setVisibility(View.VISIBLE);
            }
        } else {
            // Only the positive button closes the activity; the negative button just dismisses the
            // dialog.
            new AlertDialog.Builder(this)
                    .setIcon(new IconicsDrawable(this, FontAwesome.Icon.faw_exclamation_triangle).color(Color.BLACK).sizeDp(18))
                    .setTitle(R.string.signout_title)
                    .setMessage(R.string.reconsiderSignout)
                    .setPositiveButton(R.string.signOut,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }
}
