/*
 * Starts MainActivity with forwardSelection "6", which opens the feedback dialog fragment; the
 * test fills in the title and text, presses the positive button and waits for the thank-you text
 * in the main window.
 */
package com.obvotix.jobswipr;

import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Feedback from the drawer is sent to the server, which thanks the user.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void feedbackFromTheDrawerIsSentAndThanked() throws Exception {
        JobSwipeApplication app = Backend.guest(true);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("forwardSelection", "6")).setup().get();
        // A one-element array lets the lambda hand out the fragment it found, since locals used
        // inside it must stay effectively final.
        final DialogFragment[] feedback = new DialogFragment[1];
        // The fragment is looked up again on each poll until its dialog exists and is showing.
        assertTrue(Backend.waitFor(() -> (feedback[0] = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("feedback")) != null
                && feedback[0].getDialog() != null && feedback[0].getDialog().isShowing()));
        ((EditText) feedback[0].getDialog().findViewById(R.id.editTitle)).setText("Jobs");
        ((EditText) feedback[0].getDialog().findViewById(R.id.editText)).setText("More jobs in Graz, please.");
        ((AlertDialog) feedback[0].getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final String thanks = app.getString(R.string.feedback_sent);
        // The thanks is looked for in the main screen's window, not in the dialog.
        assertTrue("thanked", Backend.waitFor(() -> Backend.shows(main.getWindow().getDecorView(), thanks)));
    }
}
