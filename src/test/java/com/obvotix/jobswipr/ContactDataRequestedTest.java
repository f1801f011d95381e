/*
 * Opens ContactDataRequestedActivity for a match made by liking a job, types an email and a phone
 * number, confirms, and reads the user back from the server to check that both were stored.
 */
package com.obvotix.jobswipr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.obvotix.jobswipr.pojo.Match;
import com.obvotix.jobswipr.provider.JobProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The company asks for contact data: the typed email and phone are saved to the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactDataRequestedTest {

    @Test
    public void theContactDataIsSavedAndTheScreenCloses() throws Exception {
        JobSwipeApplication app = Backend.guest(false);
        Match match = JobProvider.getInstance().setLike(JobProvider.getInstance().getJob("j1"), true).getMatchObj();
        final ContactDataRequestedActivity screen = Robolectric.buildActivity(ContactDataRequestedActivity.class,
                new Intent().putExtra("match", match)).setup().get();
        ((EditText) screen.findViewById(R.id.apply_mail_address)).setText("anna@example.org");
        ((EditText) screen.findViewById(R.id.apply_phone_number)).setText("+43 1 234567");
        screen.findViewById(R.id.apply_guaranteed_button).performClick();
        // The test waits for the screen to finish before it reads the server.
        assertTrue(Backend.waitFor(screen::isFinishing));
        // serverUser logs in again with the stored id and token, so the values come from the
        // server and not from the app's memory.
        assertEquals("anna@example.org", Backend.serverUser(app).getGeneral().getEmail());
        assertEquals("+43 1 234567", Backend.serverUser(app).getGeneral().getPhone());
    }
}
