package com.obvotix.jobswipr;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Switch;


import com.obvotix.jobswipr.provider.UserProvider;
import com.obvotix.jobswipr.util.HintKey;
import com.obvotix.jobswipr.util.HintSeenStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The profile section of the main screen, which the welcome dialog and the apply hints open with
 * forwardSelection "0".
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSectionTest {

    @Test
    public void theProfileSectionOpensAndItsSettingIsSaved() throws Exception {
        final JobSwipeApplication app = Backend.guest(true);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("forwardSelection", "0")).setup().get();
        assertTrue(Backend.waitFor(() -> main.findViewById(R.id.switchActiveSearching) != null));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.swipeContainer) instanceof ProfileFragment);
        Switch searching = (Switch) main.findViewById(R.id.switchActiveSearching);
        assertTrue(searching.isChecked());
        searching.performClick();
        // the app's own user, before serverUser() logs in again and replaces it
        assertFalse(app.getCurrentUser().isActiveJobSearcher());
        assertTrue("saved", Backend.waitFor(() -> !Backend.serverUser(app).isActiveJobSearcher()));
        // the apply-now switch shows or hides the apply-now offer after a right swipe
        Switch applyNow = (Switch) main.findViewById(R.id.switchApplyNow);
        assertTrue(applyNow.isChecked());
        applyNow.performClick();
        assertTrue(HintSeenStore.hasSeen(app, HintKey.HIDE_APPLY_NOW));
    }

    @Test
    public void theSkillsPageSharesTheEndorsementLink() throws Exception {
        JobSwipeApplication app = Backend.guest(true);
        UserProvider.getInstance().addTag("Kotlin");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("forwardSelection", "0")).setup().get();
        assertTrue(Backend.waitFor(() -> main.findViewById(R.id.share) != null));
        main.findViewById(R.id.share).performClick();
        assertTrue(Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent chooser = Backend.started(main, null);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("/skills/" + app.getCurrentUser().getId()));
        // the page shows the skills and their votes, to a browser without the app's session
        assertTrue(Backend.page(text.substring(text.indexOf("http"))).contains("<li>Kotlin: 0 votes</li>"));
    }
}
