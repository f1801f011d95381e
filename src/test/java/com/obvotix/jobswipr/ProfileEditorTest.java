/*
 * Robolectric tests for each page of the profile editor, run against the test backend. Every test
 * starts from Backend.guest(false). It opens ProfileDetailActivity on one "tab" through open,
 * fills the page's fields and presses its save control. It then polls with Backend.waitFor until
 * Backend.serverUser shows the change. Checks on app.getCurrentUser() are made before any
 * serverUser() call, because that call replaces the app's user.
 */
package com.obvotix.jobswipr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.iangclifton.android.floatlabel.FloatLabel;
import com.obvotix.jobswipr.pojo.Tag;
import com.obvotix.jobswipr.pojo.User;
import com.obvotix.jobswipr.pojo.UserExtra;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * The profile editor against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditorTest {

    private JobSwipeApplication app;

    @Before
    public void guest() throws Exception {
        // Runs before each test, so each test starts from a fresh guest with no carried state.
        app = Backend.guest(false);
    }

    /**
     * Builds the editor on the given tab and waits for a view known to live on that page, since
     * the page content appears only after setup.
     */
    private ProfileDetailActivity open(String tab, int pageView) throws Exception {
        final ProfileDetailActivity editor = Robolectric.buildActivity(ProfileDetailActivity.class,
                new Intent().putExtra("tab", tab)).setup().get();
        assertTrue(Backend.waitFor(() -> editor.findViewById(pageView) != null));
        return editor;
    }

    /** The user as the server now has it. */
    private User serverUser() {
        // Every call asks the backend again, so callers poll on it to see saved data arrive.
        return Backend.serverUser(app);
    }

    @Test
    public void theGeneralPageSavesContactDataAndCloses() throws Exception {
        // R.id.save marks the general page as ready.
        final ProfileDetailActivity editor = open("general", R.id.save);
        ((FloatLabel) editor.findViewById(R.id.display_label)).getEditText().setText("Anna Berger");
        ((FloatLabel) editor.findViewById(R.id.email_label)).getEditText().setText("anna@example.org");
        ((FloatLabel) editor.findViewById(R.id.phone_label)).getEditText().setText("+43 1 234567");
        editor.findViewById(R.id.save).performClick();
        // Finishing the activity is the page's signal that saving went through.
        assertTrue("saved and closed", Backend.waitFor(editor::isFinishing));
        // the app's own user, before serverUser() logs in again and replaces it
        assertTrue(Backend.waitFor(() -> app.getCurrentUser().isUserProfileCompleted()));
        // Read only after the app-side check, because this call replaces the app's user.
        User saved = serverUser();
        assertEquals("Anna Berger", saved.getDisplayName());
        assertEquals("anna@example.org", saved.getGeneral().getEmail());
    }

    @Test
    public void aSkillIsAddedOnTheSkillsPage() throws Exception {
        ProfileDetailActivity editor = open("skills", R.id.add_skill_button);
        ((AutoCompleteTextView) editor.findViewById(R.id.skill_input)).setText("Kotlin");
        editor.findViewById(R.id.add_skill_button).performClick();
        // Polls the app's tags for an exact name match, because the tag is added asynchronously.
        assertTrue(Backend.waitFor(() -> {
            for (Tag tag : app.getCurrentUser().getTags()) {
                if (tag.getName().equals("Kotlin")) {
                    return true;
                }
            }
            return false;
        }));
        // a vote for the new skill shows at once (read before serverUser() replaces the app's user)
        Backend.push(app, new Intent().putExtra("type", "taglike").putExtra("tags", "[\"Kotlin\"]").putExtra("user", "voter"));
        // The vote push names the tag as a JSON array string. The likes count is read from the
        // app's user before serverUser() is called.
        assertTrue("liked", Backend.waitFor(() -> app.getCurrentUser().getTags().get(0).getLikes() == 1));
        // The first server tag must be the one just added.
        assertEquals("Kotlin", serverUser().getTags().get(0).getName());
        // the keyboard's Done key adds a skill too
        ((AutoCompleteTextView) editor.findViewById(R.id.skill_input)).setText("Scala");
        ((AutoCompleteTextView) editor.findViewById(R.id.skill_input)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        // Two server tags are expected after the Done key: "Kotlin" and "Scala".
        assertTrue(Backend.waitFor(() -> serverUser().getTags().size() == 2));
    }

    @Test
    public void thePageShowsTheEndDateOfAPastJobOrEducationOnly() throws Exception {
        ProfileDetailActivity editor = open("job", R.id.btnSaveProfile);
        // Each row holds, in order, the "current" checkbox, the end-date container, the "none"
        // checkbox and the subpart that hides. The loop runs the job row first, then the education
        // row.
        int[][] parts = {{R.id.chkJobIsCurrent, R.id.jobEndDateContainer, R.id.no_experience, R.id.job_subpart},
                {R.id.chkIsEducationCurrent, R.id.educationEndDateContainer, R.id.no_education, R.id.education_subpart}};
        for (int[] part : parts) {
            CheckBox current = (CheckBox) editor.findViewById(part[0]);
            // performClick toggles a CheckBox, so forcing it checked first makes the outcome
            // fixed. Checked, then clicked, gives unchecked, and the end date must show.
            current.setChecked(true);
            current.performClick();
            assertEquals(View.VISIBLE, editor.findViewById(part[1]).getVisibility());
            // A second click checks it again, and the end date must be hidden.
            current.performClick();
            assertEquals(View.GONE, editor.findViewById(part[1]).getVisibility());
            CheckBox none = (CheckBox) editor.findViewById(part[2]);
            // Forced unchecked, then clicked, gives checked, so the whole subpart must be gone.
            none.setChecked(false);
            none.performClick();
            assertEquals(View.GONE, editor.findViewById(part[3]).getVisibility());
        }
    }

    /**
     * Types into the EditText that sits inside the FloatLabel with the given id.
     */
    private static void type(ProfileDetailActivity editor, int field, String text) {
        ((FloatLabel) editor.findViewById(field)).getEditText().setText(text);
    }

    @Test
    public void theJobAndEducationPageSavesBoth() throws Exception {
        ProfileDetailActivity editor = open("job", R.id.btnSaveProfile);
        type(editor, R.id.inpJobTitle, "Developer");
        type(editor, R.id.inpJobCompany, "Donau Software");
        type(editor, R.id.inpJobSummary, "Android apps");
        type(editor, R.id.inpJobStartYear, "2015");
        type(editor, R.id.inpEducationStartYear, "2010");
        type(editor, R.id.inpEducationDegree, "Master");
        type(editor, R.id.inpEducationField, "Computer Science");
        type(editor, R.id.inpEducationInstitute, "University of Vienna");
        // Job and education are both filled in and saved with the one button.
        editor.findViewById(R.id.btnSaveProfile).performClick();
        assertTrue("closed", Backend.waitFor(editor::isFinishing));
        // Both lists must reach size one on the server before their fields are read.
        assertTrue("saved", Backend.waitFor(() -> serverUser().getEducation().size() == 1 && serverUser().getPositions().size() == 1));
        User saved = serverUser();
        assertEquals("Developer", saved.getPositions().get(0).getTitle());
        assertEquals("Donau Software", saved.getPositions().get(0).getCompany().getName());
        assertEquals("University of Vienna", saved.getEducation().get(0).getSchool().getName());
        // a year without a month stays that year
        assertEquals(2015 - 1900, saved.getPositions().get(0).getStartDate().getYear());
        // Date.getYear counts from 1900, so 2015 reads as 115 and 2010 as 110. A typed year
        // therefore comes back as the same calendar year.
        assertEquals(2010 - 1900, saved.getEducation().get(0).getStartDate().getYear());
        // after a restart the page shows the entry saved last
        ProfileDetailActivity again = open("job", R.id.btnSaveProfile);
        // Only the title changes on the reopened page. Saving adds a second position, and the test
        // waits for it next.
        type(again, R.id.inpJobTitle, "Lead Developer");
        again.findViewById(R.id.btnSaveProfile).performClick();
        assertTrue(Backend.waitFor(() -> again.isFinishing() && serverUser().getPositions().size() == 2));
        // The result is discarded; the call matters only because it replaces the app's user with
        // the server's.
        serverUser(); // the restart: the app logs in again and has the user from the server
        ProfileDetailActivity restarted = open("job", R.id.btnSaveProfile);
        // The reopened page must show the title saved last.
        assertEquals("Lead Developer", ((FloatLabel) restarted.findViewById(R.id.inpJobTitle)).getEditText().getText().toString());
    }

    @Test
    public void aMissingJobTitleIsFlaggedAndNothingIsSaved() throws Exception {
        ProfileDetailActivity editor = open("job", R.id.btnSaveProfile);
        type(editor, R.id.inpJobCompany, "Donau Software");
        editor.findViewById(R.id.btnSaveProfile).performClick();
        // The main looper is drained so the validation's effects are in place. Waiting is not
        // possible here, because nothing is meant to happen.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(editor.isFinishing());
        assertEquals(app.getString(R.string.valJobTitle),
                ((FloatLabel) editor.findViewById(R.id.inpJobTitle)).getEditText().getError().toString());
        // Failed validation must leave the server without positions.
        assertTrue(serverUser().getPositions().isEmpty());
    }

    @Test
    public void theSloganIsSaved() throws Exception {
        ProfileDetailActivity editor = open("slogan", R.id.slogan_ok);
        ((EditText) editor.findViewById(R.id.slogan_text)).setText("Curious and calm");
        editor.findViewById(R.id.slogan_ok).performClick();
        // Polls the server until the slogan arrives.
        assertTrue("saved", Backend.waitFor(() -> "Curious and calm".equals(serverUser().getGeneral().getSlogan())));
        // opened again without a tab, next moves on to the following page
        final ProfileDetailActivity all = Robolectric.buildActivity(ProfileDetailActivity.class).setup().get();
        // With no "tab" extra the editor starts on page 0. goToNextPage must move it to page 1
        // without finishing.
        all.goToNextPage();
        assertEquals(1, all.viewPager.getCurrentItem());
        assertFalse(all.isFinishing());
    }

    @Test
    public void aWebsiteIsAddedOnTheExtrasPage() throws Exception {
        ProfileDetailActivity editor = open("extras", R.id.profile_extras_edit_save);
        // The radio group chooses the extra's type. Index 2 is the button that gives TYPE.WEBSITE,
        // as the checks below confirm.
        RadioGroup type = (RadioGroup) editor.findViewById(R.id.profile_extras_type);
        ((RadioButton) type.getChildAt(2)).performClick();
        type(editor, R.id.profile_extras_title, "Portfolio");
        type(editor, R.id.profile_extras_url, "https://anna.example.org");
        editor.findViewById(R.id.profile_extras_edit_save).performClick();
        // Exactly one extra must reach the server.
        assertTrue("saved", Backend.waitFor(() -> serverUser().getExtras().size() == 1));
        UserExtra website = serverUser().getExtras().get(0);
        assertEquals(UserExtra.TYPE.WEBSITE, website.getType());
        assertEquals("Portfolio", website.getTitle());
        assertEquals("https://anna.example.org", website.getUrl());
        // the stored extra opens for editing, with its type fixed, and is deleted
        final android.view.ViewGroup rows = (android.view.ViewGroup) editor.findViewById(R.id.profile_extras_container);
        // The stored extra shows as one row in the container once loaded.
        assertTrue(Backend.waitFor(() -> rows.getChildCount() == 1));
        rows.getChildAt(0).performClick();
        // While a stored extra is edited, the type buttons are disabled, so its type cannot
        // change.
        assertFalse(type.getChildAt(0).isEnabled());
        editor.findViewById(R.id.profile_extras_edit_delete).performClick();
        // Deleting must empty both the server's extras and the on-screen rows.
        assertTrue("deleted", Backend.waitFor(() -> serverUser().getExtras().isEmpty() && rows.getChildCount() == 0));
    }

    @Test
    public void aCvFileIsPickedAndUploaded() throws Exception {
        ProfileDetailActivity editor = open("cv", R.id.pdfRow);
        // Clicking the row first creates the CV slot, then shows a dialog of sources.
        editor.findViewById(R.id.pdfRow).performClick();
        // the CV slot is made first, then the user chooses to pick a file on the phone
        assertTrue(Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        // The first list item is clicked with a null view at position 0, which picks a file on the
        // phone.
        Backend.list(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 0, 0);
        // The editor is expected to ask for a result through a chooser.
        Intent pick = Shadows.shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        File cv = File.createTempFile("resume", ".pdf");
        // The temp file is given a PDF header so it reads as a PDF.
        Files.write(cv.toPath(), "%PDF-1.4".getBytes());
        // The result comes back as if the chooser returned the file's URI with RESULT_OK.
        Shadows.shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cv)));
        // Upload is done once the server's single extra has a URL under "/media/".
        assertTrue("uploaded", Backend.waitFor(() -> serverUser().getExtras().size() == 1
                && serverUser().getExtras().get(0).getUrl().contains("/media/")));
        assertEquals(UserExtra.TYPE.PDF, serverUser().getExtras().get(0).getType());
    }

    @Test
    public void theLinkedInRowStartsTheImport() throws Exception {
        ProfileDetailActivity editor = open("cv", R.id.linkedinRow);
        editor.findViewById(R.id.linkedinRow).performClick();
        // The LinkedIn row must start LoginActivity with "linkedin" as the provider to add.
        Intent login = Backend.started(editor, LoginActivity.class);
        assertEquals("linkedin", login.getStringExtra("addProvider"));
    }
}
