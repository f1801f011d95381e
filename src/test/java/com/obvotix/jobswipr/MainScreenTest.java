package com.obvotix.jobswipr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obvotix.jobswipr.util.HintKey;
import com.obvotix.jobswipr.util.HintSeenStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The main screen's own actions: sharing the app, and the preview of the public profile.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private JobSwipeApplication app;

    @Before
    public void returningGuest() throws Exception {
        app = Backend.guest(true);
    }

    @Test
    public void theShareItemOffersTheShareText() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("forwardSelection", "5")).setup().get();
        Intent chooser = Backend.started(main, null);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void thePreviewButtonOpensThePublicProfile() throws Exception {
        HintSeenStore.markSeen(app, HintKey.PROFILE_PREVIEW);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("forwardSelection", "0")).setup().get();
        assertTrue(Backend.waitFor(() -> main.findViewById(R.id.profile_button).isShown()));
        main.findViewById(R.id.profile_button).performClick();
        final Intent[] view = new Intent[1];
        assertTrue(Backend.waitFor(() -> {
            for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(next.getAction())) {
                    view[0] = next;
                }
            }
            return view[0] != null;
        }));
        assertNotNull(view[0].getData());
        assertTrue(view[0].getData().toString().endsWith("/profile/" + app.getCurrentUser().getId()));
    }
}
