package com.obvotix.jobswipr;

import android.provider.Settings;

import com.obvotix.jobswipr.exception.ApiException;
import com.obvotix.jobswipr.pojo.User;
import com.obvotix.jobswipr.provider.GenericAPIProvider;
import com.obvotix.jobswipr.provider.UserProvider;
import com.obvotix.jobswipr.util.ApiConfig;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.ApiServer;

/**
 * Starts the replacement server (stubs/backend) on a free port of this machine, once per test
 * class, and points the app at it with no session.
 */
public final class Backend {

    private static ApiServer server;

    public static synchronized ApiServer use() throws IOException {
        if (server == null) {
            server = ApiServer.start(0, new File("stubs/backend/jobs.json"));
        }
        ApiConfig.apiBaseUrl = server.baseUrl();
        GenericAPIProvider.msCookieManager.getCookieStore().removeAll();
        // a phone has a device id, which the push registration sends
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        return server;
    }

    /** A new guest, logged in against the server; a returning one has seen the first-start explanations. */
    public static JobSwipeApplication guest(boolean returning) throws Exception {
        use();
        JobSwipeApplication app = (JobSwipeApplication) RuntimeEnvironment.getApplication();
        com.obvotix.jobswipr.util.LoginHelper.newLogin(app);
        if (returning) {
            com.obvotix.jobswipr.util.HintSeenStore.markSeen(app, com.obvotix.jobswipr.util.HintKey.EXPLAIN_SWIPE);
            com.obvotix.jobswipr.util.HintSeenStore.markSeen(app, com.obvotix.jobswipr.util.HintKey.EXPLAIN_SWIPE_VIEW);
        }
        return app;
    }

    /** A page of the server as a browser gets it, without the app's session. */
    public static String page(String url) throws IOException {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** Delivers a push message as the device does: the receiver hands it to GcmIntentService. */
    public static void push(Application app, Intent push) {
        new GcmBroadcastReceiver().onReceive(app, push);
        Intent service = Shadows.shadowOf(app).getNextStartedService();
        org.junit.Assert.assertEquals(GcmIntentService.class.getName(), service.getComponent().getClassName());
        org.robolectric.Robolectric.buildService(GcmIntentService.class, service).create().startCommand(0, 1);
    }

    /** Runs the main looper, as the phone's UI thread would, until the condition holds (at most 10 s). */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            // the phone's clock moves on with the real one, so delayed work (frames, layout) runs
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                // the phone goes on a moment, so work that came with the result (a background
                // task's answer to the UI thread) is done before the test moves on
                for (int j = 0; j < 20; j++) {
                    Thread.sleep(10);
                    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                }
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /** Runs the main looper until the background tasks started so far have ended (AsyncTask runs them one after another). */
    public static boolean backgroundTasksDone() throws InterruptedException {
        final boolean[] done = new boolean[1];
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(() -> done[0] = true);
        return waitFor(() -> done[0]);
    }

    /** The next activity of that class (null: any chooser) that the app started, skipping others (at most 10 s). */
    public static Intent started(Activity from, Class<? extends Activity> screen) throws InterruptedException {
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent next; (next = Shadows.shadowOf(from).getNextStartedActivity()) != null; ) {
                if (screen == null ? Intent.ACTION_CHOOSER.equals(next.getAction())
                        : next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Whether the view or one inside it shows the text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The logged-in user as the server has it now, read with the stored login (no push registration). */
    public static User serverUser(Application app) {
        try {
            android.content.SharedPreferences login = app.getSharedPreferences(app.getString(R.string.shared_preferences_login), 0);
            return UserProvider.getInstance().login(login.getString("id", null), login.getString("token", null), false, app).getUser();
        } catch (ApiException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The list of choices inside a dialog. */
    public static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView inside = list(((ViewGroup) view).getChildAt(i));
            if (inside != null) {
                return inside;
            }
        }
        return null;
    }
}
