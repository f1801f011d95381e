/*
 * Opens ApplyWebActivity for a job in JOBAD mode as a guest whose profile holds an email, waits
 * until the WebView has loaded the job's finish URL, then picks the mail menu item and waits for
 * the confirmation that names that email.
 */
package com.obvotix.jobswipr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.obvotix.jobswipr.pojo.Job;
import com.obvotix.jobswipr.pojo.UserProfil;
import com.obvotix.jobswipr.provider.JobProvider;
import com.obvotix.jobswipr.provider.UserProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A job ad is applied for on the company's page, and its link can be mailed to the user.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyWebActivityTest {

    @Test
    public void aJobAdOpensItsPageAndMailsItsLink() throws Exception {
        JobSwipeApplication app = Backend.guest(false);
        UserProfil contact = new UserProfil();
        contact.setEmail("anna@example.org");
        // The email is saved first because the confirmation text quotes it.
        app.setCurrentUser(UserProvider.getInstance().saveProfilGeneral(app, null, contact, null, null, null));
        final Job ad = JobProvider.getInstance().getJob("j4");
        assertEquals(Job.MODE.JOBAD, ad.getMode());

        final ApplyWebActivity screen = Robolectric.buildActivity(ApplyWebActivity.class, new Intent().putExtra("job", ad)).setup().get();
        // findViewById can still give null at first, so the view's presence is part of the
        // condition.
        assertTrue("the company's page opens", Backend.waitFor(() -> screen.findViewById(R.id.webView) != null
                && ad.getFinishUrl().equals(shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl())));
        shadowOf(screen).clickMenuItem(R.id.action_apply_mail);
        // The placeholder is replaced the way the screen fills it, so the whole text can be
        // compared.
        final String sent = app.getString(R.string.apply_confirmation_notification).replace("[email]", "anna@example.org");
        assertTrue("the link is mailed", Backend.waitFor(() -> Backend.shows(screen.getWindow().getDecorView(), sent)));
    }
}
