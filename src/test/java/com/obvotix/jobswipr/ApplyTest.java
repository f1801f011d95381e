/*
 * Drives a swipe on the main screen's deck and then the application screen, against the local
 * server as a returning guest, so no first-start explanation gets in the way. The @Before keeps
 * the intent that opens StartApplicationActivity; each test reuses it, copying it with another job
 * when the outcome depends on the job. apply fills in a profile with email and phone before the
 * screen is built, and the tests check which screen or message follows.
 */
package com.obvotix.jobswipr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.DialogFragment;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.obvotix.jobswipr.pojo.Job;
import com.obvotix.jobswipr.pojo.Match;
import com.obvotix.jobswipr.pojo.UserProfil;
import com.obvotix.jobswipr.provider.JobProvider;
import com.obvotix.jobswipr.provider.UserProvider;
import com.obvotix.jobswipr.viewHelper.JobList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A right swipe with apply-now on: the job is saved and the application screen opens; applying
 * with a complete profile makes a match.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyTest {

    private JobSwipeApplication app;
    private Intent application;

    @Before
    public void swipeRight() throws Exception {
        app = Backend.guest(true);
        // The shared JobList is reset and emptied so the deck holds no jobs from before this test.
        JobList.getInstance().reset();
        JobList.getInstance().clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final SwipeFlingAdapterView deck = (SwipeFlingAdapterView) main.findViewById(R.id.frame);
        // The deck's adapter arrives after the jobs load, so both a set adapter and at least one
        // card are waited for.
        assertTrue(Backend.waitFor(() -> deck.getAdapter() != null && deck.getAdapter().getCount() > 0));
        // The top card is read before the swipe so its id can be matched with the one passed on.
        Job top = (Job) deck.getSelectedItem();
        main.findViewById(R.id.right_button).performClick();
        application = Backend.started(main, StartApplicationActivity.class);
        assertEquals(top.getId(), ((Job) application.getParcelableExtra("job")).getId());
        // saved true: the swipe stored the job before the application screen opened.
        assertTrue(application.getBooleanExtra("saved", false));
    }

    @Test
    public void theJobPassedToTheApplicationKeepsItsRequiredFieldsAndIdentifier() {
        Job job = application.getParcelableExtra("job");
        job.setRequiredFields(java.util.Arrays.asList("cv"));
        job.setIdentifier(7);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(job, 0);
        // The parcel is rewound to 0 before reading; otherwise the read would start after the
        // written data.
        parcel.setDataPosition(0);
        Job copy = parcel.readParcelable(Job.class.getClassLoader());
        // The required list with "cv" must come back as CV required, and identifier 7 as 7.
        assertTrue(copy.isCVRequired());
        assertEquals(7, copy.getIdentifier());
    }

    @Test
    public void anIncompleteProfileIsAskedToBeFilledIn() throws Exception {
        final StartApplicationActivity screen = Robolectric.buildActivity(StartApplicationActivity.class, application).setup().get();
        // The button appears only after the screen has loaded, hence the poll.
        assertTrue(Backend.waitFor(() -> screen.findViewById(R.id.theCTAButton) != null));
        screen.findViewById(R.id.theCTAButton).performClick();
        // Idling lets the posted fragment transaction run, so the dialog can be found by its tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment welcome = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("filloutdialog");
        assertNotNull(welcome);
        assertTrue(welcome.getDialog().isShowing());
    }

    /** Applies with a complete profile on the application screen of that job (null: the swiped one). */
    private StartApplicationActivity apply(String job) throws Exception {
        UserProfil contact = new UserProfil();
        contact.setEmail("guest@example.org");
        contact.setPhone("+43 1 234567");
        // Only the general part of the profile is given and the nulls leave the rest out; the
        // saved profile becomes the current user before the screen reads it.
        app.setCurrentUser(UserProvider.getInstance().saveProfilGeneral(app, null, contact, null, null, null));
        // new Intent copies the swiped intent's extras, so saved stays and only the job is
        // replaced.
        Intent intent = job == null ? application : new Intent(application).putExtra("job", JobProvider.getInstance().getJob(job));
        final StartApplicationActivity screen = Robolectric.buildActivity(StartApplicationActivity.class, intent).setup().get();
        assertTrue(Backend.waitFor(() -> screen.findViewById(R.id.theCTAButton) != null));
        screen.findViewById(R.id.theCTAButton).performClick();
        return screen;
    }

    @Test
    public void eachOutcomeOfApplyingFollowsTheJob() throws Exception {
        // a closed job can't be applied for any more
        apply("j6");
        // The refusal is shown in a dialog; the latest dialog is searched until this message is in
        // it.
        assertTrue(Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && Backend.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Can't apply for this job. Maybe this job is not available anymore.")));
        // a company that reads each application first: applied, no match yet
        StartApplicationActivity applied = apply("j7");
        // The expected text is the app's template with both placeholders filled with the job's
        // position and company.
        String success = app.getString(R.string.apply_successful).replace("[position]", "Software Tester").replace("[company]", "Donau Software");
        assertTrue(Backend.waitFor(() -> Backend.shows(applied.getWindow().getDecorView(), success)));
        // a match with no round asks for the contact data
        assertNotNull(Backend.started(apply("j8"), ContactDataRequestedActivity.class));
    }

    @Test
    public void applyingWithACompleteProfileMakesAMatch() throws Exception {
        StartApplicationActivity screen = apply(null);
        // Backend.started skips other started screens until ItsAMatchActivity turns up, or gives
        // null after 10 s.
        Intent next = Backend.started(screen, ItsAMatchActivity.class);
        assertNotNull("it's a match", next);
        Match match = next.getParcelableExtra("match");
        assertEquals(Match.USERLIKE.TRUE, match.getLikeuser());
        ItsAMatchActivity matched = Robolectric.buildActivity(ItsAMatchActivity.class, next).setup().get();
        matched.findViewById(R.id.btn_view_tasks).performClick();
        assertNotNull("the first task opens", Backend.started(matched, com.obvotix.jobswipr.actionItems.ActionItemMediaActivity.class));
        // without a match the button only closes the screen
        ItsAMatchActivity empty = Robolectric.buildActivity(ItsAMatchActivity.class, new Intent().putExtra("saved", true)).setup().get();
        empty.findViewById(R.id.btn_view_tasks).performClick();
        assertTrue(empty.isFinishing());
    }
}
