/*
 * Robolectric tests that drive the main screen. Each test gets a fresh guest app from
 * Backend.guest(true) and builds MainActivity with a "forwardSelection" extra. It then clicks or
 * long-clicks views and checks either the intent the screen started or the drawer's selection
 * state. Drawer rows are found by their visible text through the recursive row helper. The preview
 * test goes one step further: it loads the opened profile URL through Backend.page and checks the
 * rendered HTML.
 */
package com.obvotix.jobswipr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvotix.jobswipr.util.HintKey;
import com.obvotix.jobswipr.util.HintSeenStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen's own actions: sharing the app, and the preview of the public profile.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Replaced before every test by the guest app, and used for string resources and the current
     * user's id and name.
     */
    private JobSwipeApplication app;

    @Before
    public void returningGuest() throws Exception {
        // Runs before each test, so no app state carries from one test into the next.
        app = Backend.guest(true);
    }

    @Test
    public void theShareItemOffersTheShareText() throws Exception {
        // setup() takes the activity through create, start and resume, so anything it starts
        // during launch is already recorded.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("forwardSelection", "5")).setup().get();
        // A null class is passed instead of an activity class, and the returned intent is then
        // checked to be a chooser.
        Intent chooser = Backend.started(main, null);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser carries the real intent in EXTRA_INTENT, so the send action and its text are
        // read from that inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The drawer row that shows this text. */
    private static View row(View view, String text) {
        // Only a TextView whose whole text equals the label matches. From there the search climbs
        // to the nearest long-clickable ancestor, which is the row that takes clicks.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            while (!view.isLongClickable()) {
                view = (View) view.getParent();
            }
            return view;
        }
        // The instanceof test in the loop condition gives leaves zero iterations. The search is
        // depth-first in child order, so the first matching row wins, and null comes back if
        // nothing matches.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View in = row(((ViewGroup) view).getChildAt(i), text);
            if (in != null) {
                return in;
            }
        }
        return null;
    }

    @Test
    public void theDrawerCountsItsRowsAsTheAppDoes() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("forwardSelection", "2")).setup().get();
        // The drawer library's RecyclerView is the root that row searches under.
        View decor = main.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        // Selection is applied after setup, so the test polls until the matches row reports
        // selected.
        assertTrue(Backend.waitFor(() -> row(decor, app.getString(R.string.matches_section)).isSelected()));
        // after sharing, the section shown before is selected again
        app.getNavigationDrawer().c(5);
        // After the call on the drawer, the matches row must be selected again and the share row
        // must not be.
        assertTrue(Backend.waitFor(() -> row(decor, app.getString(R.string.matches_section)).isSelected()));
        assertFalse(row(decor, app.getString(R.string.share_section)).isSelected());
        // in DEV mode a long click on Feedback offers the servers
        HintSeenStore.markSeen(app, HintKey.DEBUG_MODE);
        // The long click goes to the row returned by row, not to its text view.
        row(decor, app.getString(R.string.feedback_section)).performLongClick();
        // Passes only once a dialog exists whose view shows the text "DEV".
        assertTrue(Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && Backend.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "DEV")));
    }

    @Test
    public void thePreviewButtonOpensThePublicProfile() throws Exception {
        // The hint key is stored before the activity is built, so the state is already in place
        // during setup.
        HintSeenStore.markSeen(app, HintKey.PROFILE_PREVIEW);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("forwardSelection", "0")).setup().get();
        assertTrue(Backend.waitFor(() -> main.findViewById(R.id.profile_button).isShown()));
        main.findViewById(R.id.profile_button).performClick();
        // A lambda may capture only effectively final locals, so a one-element array carries the
        // found intent out of the polling lambda.
        final Intent[] view = new Intent[1];
        assertTrue(Backend.waitFor(() -> {
            // Every poll drains all started activities and keeps the last ACTION_VIEW intent, so
            // other intents started along the way do not break the check.
            for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(next.getAction())) {
                    view[0] = next;
                }
            }
            return view[0] != null;
        }));
        assertNotNull(view[0].getData());
        // For example, a user with id "42" must get a URI ending in "/profile/42".
        assertTrue(view[0].getData().toString().endsWith("/profile/" + app.getCurrentUser().getId()));
        // the page shows the user, to a browser without the app's session
        assertTrue(Backend.page(view[0].getData().toString()).contains("<h1>" + app.getCurrentUser().getDisplayName() + "</h1>"));
    }
}
