/*
 * Drives the action item screens for a match made by liking a job, as a new guest against the
 * local server, and checks through MatchProvider that the server ends the current action. The
 * photo path picks an image, taps upload and runs UploadService by hand; the file path picks a
 * choice in a dialog and returns a file from the chooser. A third check covers the starting state
 * of a video action.
 */
package com.obvotix.jobswipr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.obvotix.jobswipr.actionItems.ActionItemFileActivity;
import com.obvotix.jobswipr.actionItems.ActionItemMediaActivity;
import com.obvotix.jobswipr.pojo.Match;
import com.obvotix.jobswipr.provider.JobProvider;
import com.obvotix.jobswipr.provider.MatchProvider;
import com.obvotix.jobswipr.util.uploadservice.UploadService;
import com.obvotix.jobswipr.viewHelper.IdCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * Action items: the picked photo, or the chosen file, is uploaded and the server marks the action
 * done.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionItemUploadTest {

    private JobSwipeApplication app;

    @Before
    public void guest() throws Exception {
        // false: the guest has not seen the first-start hints.
        app = Backend.guest(false);
    }

    /**
     * The match is read back from the server; any failure counts as not done, so waitFor keeps
     * polling instead of the test ending on an exception.
     */
    private boolean actionDone(Match match) {
        try {
            return MatchProvider.getInstance(app).getMatch(match).getCurrentActionResultObject().getEndTime() != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Writes a few bytes to a new temporary file and returns it as a file URI, the form a picker's
     * result takes; the suffix sets the file type the screen sees.
     */
    private static Uri file(String suffix) throws Exception {
        File file = File.createTempFile("upload", suffix);
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        return Uri.fromFile(file);
    }

    @Test
    public void aPickedPhotoIsUploadedAndTheActionIsDone() throws Exception {
        // Liking the job returns the match whose action item the screen then shows.
        final Match match = JobProvider.getInstance().setLike(JobProvider.getInstance().getJob("j2"), true).getMatchObj();
        ActionItemMediaActivity screen = Robolectric.buildActivity(ActionItemMediaActivity.class,
                new Intent().putExtra("match", match)).setup().get();

        screen.findViewById(R.id.choosePhotoBtn2).performClick();
        // Under Robolectric nothing really starts; the shadow records the pick intent, and
        // receiveResult feeds it back as if the user had chosen the file.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(file(".jpg")));
        screen.findViewById(R.id.uploadPhotoBtn).performClick();

        // The upload service is started from the application, so its intent is read from the
        // application's shadow; buildService and startCommand then run it inside the test.
        Intent upload = shadowOf(app).getNextStartedService();
        assertEquals(UploadService.class.getName(), upload.getComponent().getClassName());
        Robolectric.buildService(UploadService.class, upload).create().startCommand(0, 1);
        assertTrue("the action is done", Backend.waitFor(() -> actionDone(match)));
        // After the upload the screen moves on to the match's detail.
        assertNotNull(Backend.started(screen, DetailMatchActivity.class));
        // the match's detail loads it again instead of showing the upload as running
        assertNull(IdCache.getInstance().getId(match.getId()));
    }

    @Test
    public void aChosenFileIsUploadedAndTheActionIsDone() throws Exception {
        final Match match = JobProvider.getInstance().setLike(JobProvider.getInstance().getJob("j5"), true).getMatchObj();
        ActionItemFileActivity screen = Robolectric.buildActivity(ActionItemFileActivity.class,
                new Intent().putExtra("match", match)).setup().get();
        screen.findViewById(R.id.chooseBtn).performClick();
        // The click posts the dialog, so the main looper is idled before the latest dialog is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AlertDialog how = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 is the choice that opens the system chooser, as the next assertion checks.
        Backend.list(how.getWindow().getDecorView()).performItemClick(null, 0, 0);
        Intent choose = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, choose.getAction());
        shadowOf(screen).receiveResult(choose, Activity.RESULT_OK, new Intent().setData(file(".pdf")));
        // There is no upload button on this path: returning the chosen file is enough for the
        // action to end.
        assertTrue("the action is done", Backend.waitFor(() -> actionDone(match)));
    }

    @Test
    public void aVideoActionStartsWithOnlyThePickButtons() throws Exception {
        Match match = JobProvider.getInstance().setLike(JobProvider.getInstance().getJob("j1"), true).getMatchObj();
        ActionItemMediaActivity screen = Robolectric.buildActivity(ActionItemMediaActivity.class,
                new Intent().putExtra("match", match)).setup().get();
        // For this match the screen must show only the start section and keep the result section
        // hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.videoStart).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.videoResult).getVisibility());
    }
}
