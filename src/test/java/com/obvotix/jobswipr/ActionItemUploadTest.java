package com.obvotix.jobswipr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.obvotix.jobswipr.actionItems.ActionItemMediaActivity;
import com.obvotix.jobswipr.pojo.Match;
import com.obvotix.jobswipr.provider.JobProvider;
import com.obvotix.jobswipr.provider.MatchProvider;
import com.obvotix.jobswipr.util.LoginHelper;
import com.obvotix.jobswipr.util.uploadservice.UploadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * A photo action: the picked photo is uploaded in the background and the server marks the action
 * done.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionItemUploadTest {

    @Test
    public void aPickedPhotoIsUploadedAndTheActionIsDone() throws Exception {
        Backend.use();
        final JobSwipeApplication app = (JobSwipeApplication) RuntimeEnvironment.getApplication();
        LoginHelper.newLogin(app);
        final Match match = JobProvider.getInstance().setLike(JobProvider.getInstance().getJob("j2"), true).getMatchObj();
        ActionItemMediaActivity screen = Robolectric.buildActivity(ActionItemMediaActivity.class,
                new Intent().putExtra("match", match)).setup().get();

        screen.findViewById(R.id.choosePhotoBtn2).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        screen.findViewById(R.id.uploadPhotoBtn).performClick();

        Intent upload = shadowOf(app).getNextStartedService();
        assertEquals(UploadService.class.getName(), upload.getComponent().getClassName());
        Robolectric.buildService(UploadService.class, upload).create().startCommand(0, 1);
        assertTrue("the action is done", Backend.waitFor(() -> {
            try {
                return MatchProvider.getInstance(app).getMatch(match).getCurrentActionResultObject().getEndTime() != null;
            } catch (Exception e) {
                return false;
            }
        }));
        assertNotNull(Backend.started(screen, DetailMatchActivity.class));
    }
}
