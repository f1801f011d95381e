package com.obvotix.jobswipr;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.obvotix.jobswipr.pojo.Login;
import com.obvotix.jobswipr.util.CloudMessaging;
import com.obvotix.jobswipr.util.LoginHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The launcher and the router. It logs in (with a provider's code, as a new guest, or again with
 * the stored login), then opens the main screen with the extras it was given. With no login it
 * opens the login screen, and after a failed login the login screen with the error.
 */
public class SplashScreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        // jobswipr://job?id=... opens that job on the main screen
        Uri data = intent.getData();
        if (data != null && data.getQueryParameter("id") != null) {
            intent.putExtra("job", data.getQueryParameter("id"));
        }
        final JobSwipeApplication app = (JobSwipeApplication) getApplication();
        if (!intent.getBooleanExtra("authorize", false) && !LoginHelper.hasLogin(app)) {
            forward(LoginActivity.class, null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Login login;
                String error = null;
                try {
                    if (!intent.getBooleanExtra("authorize", false)) {
                        login = LoginHelper.tryLogin(app);
                    } else if ("none".equals(intent.getStringExtra("authProvider"))) {
                        login = LoginHelper.newLogin(app);
                    } else {
                        Map<String, Object> params = new HashMap<String, Object>();
                        if (intent.getSerializableExtra("additionalParams") != null) {
                            params.putAll((Map<String, String>) intent.getSerializableExtra("additionalParams"));
                        }
                        // authenticate hands its third argument on as the provider and its second
                        // as the provider's code
                        login = LoginHelper.authenticate(app, intent.getStringExtra("authCode"),
                                intent.getStringExtra("authProvider"), params);
                        if (login.isLoggedin()) {
                            LoginHelper.saveLogin(login.getId(), login.getToken(), app);
                            CloudMessaging.register(LoginHelper.forceGCM, app);
                        }
                    }
                } catch (Exception e) {
                    Log.e("SplashScreenActivity", "login failed", e);
                    login = null;
                    error = e.getMessage();
                }
                final boolean loggedIn = login != null && login.isLoggedin() && app.getCurrentUser() != null;
                final String message = error != null ? error : getString(R.string.service_error);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        forward(loggedIn ? MainActivity.class : LoginActivity.class, loggedIn ? null : message);
                    }
                });
            }
        }).start();
    }

    private void forward(Class<? extends Activity> screen, String error) {
        Intent next = new Intent(getApplicationContext(), screen);
        if (getIntent().getExtras() != null) {
            next.putExtras(getIntent().getExtras());
        }
        next.removeExtra("authorize");
        next.removeExtra("authCode");
        if (error != null) {
            next.putExtra("error", error);
        }
        startActivity(next);
        finish();
    }
}
