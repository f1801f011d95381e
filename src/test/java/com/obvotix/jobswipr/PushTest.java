package com.obvotix.jobswipr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.obvotix.jobswipr.pojo.Match;
import com.obvotix.jobswipr.provider.JobProvider;
import com.obvotix.jobswipr.util.LoginHelper;
import com.obvotix.jobswipr.viewHelper.MatchList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push message as the device delivers it: the receiver hands it to GcmIntentService.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void aMatchPushInTheBackgroundIsListedAndNotified() throws Exception {
        Backend.use();
        JobSwipeApplication app = (JobSwipeApplication) RuntimeEnvironment.getApplication();
        LoginHelper.newLogin(app);
        MatchList.getInstance().clear();
        Match match = JobProvider.getInstance().setLike(JobProvider.getInstance().getJob("j3"), true).getMatchObj();

        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("type", "match").putExtra("match", match.getId());
        new GcmBroadcastReceiver().onReceive(app, push);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(GcmIntentService.class, service).create().startCommand(0, 1);

        final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(Backend.waitFor(() -> shadowOf(notifications).size() == 1));
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.its_a_match), shadowOf(shown).getContentTitle().toString());
        assertTrue(shadowOf(shown).getContentText().toString().contains("Sales Assistant"));
        assertEquals(match.getId(), MatchList.getInstance().get(0).getId());
    }
}
