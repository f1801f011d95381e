/*
 * Opens the main screen for a guest user and drives its card deck through the buttons, the filter
 * dialog and the first-run tour. The results are checked against the server's own suggestion list,
 * taken from serverDeck, or against the saved-match list. Each test starts from the same state. A
 * guest session comes from Backend, the HIDE_APPLY_NOW hint is marked seen, and the process-wide
 * job and match lists are emptied. The main activity is then built and setup waits until the deck
 * shows cards. Because the server answers asynchronously, every check after a click waits on a
 * condition through Backend.waitFor instead of asserting right away.
 */
package com.obvotix.jobswipr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.obvotix.jobswipr.pojo.Job;
import com.obvotix.jobswipr.provider.JobProvider;
import com.obvotix.jobswipr.util.HintKey;
import com.obvotix.jobswipr.util.HintSeenStore;
import com.obvotix.jobswipr.viewHelper.JobList;
import com.obvotix.jobswipr.viewHelper.MatchList2;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The job deck on the main screen of a returning guest, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class SwipeFragmentTest {

    /**
     * main and deck are rebuilt in setup; some tests replace both with a fresh activity built from
     * a different intent or hint state.
     */
    private MainActivity main;
    private SwipeFlingAdapterView deck;

    @Before
    public void openTheDeck() throws Exception {
        // The guest application returned here is also used to mark hints seen before any screen is
        // built.
        JobSwipeApplication app = Backend.guest(true);
        HintSeenStore.markSeen(app, HintKey.HIDE_APPLY_NOW);
        // JobList and MatchList2 are reached through getInstance, so they outlive a single
        // activity. Without clearing them, cards and saved matches from an earlier test would show
        // up in this one.
        JobList.getInstance().reset();
        JobList.getInstance().clear();
        MatchList2.getInstance().clear();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        deck = (SwipeFlingAdapterView) main.findViewById(R.id.frame);
        // Setup fails here if no card ever arrives, so each test can assume at least one card on
        // the deck.
        assertTrue("cards load", Backend.waitFor(() -> deck.getAdapter() != null && deck.getAdapter().getCount() > 0));
    }

    /**
     * Asks JobProvider directly for the suggestions, bypassing the deck's adapter. This gives the
     * server's current view for comparison with the screen, for example to see whether a rejected
     * job is gone.
     */
    private List<String> serverDeck() throws Exception {
        List<String> ids = new ArrayList<>();
        for (Job job : JobProvider.getInstance().getJobSuggestions(8, null)) {
            ids.add(job.getId());
        }
        return ids;
    }

    @Test
    public void theDeckShowsTheSuggestedJobs() throws Exception {
        // The card count and the top card must match the server's list and its first entry, so the
        // deck keeps the server's order.
        assertEquals(serverDeck().size(), deck.getAdapter().getCount());
        assertEquals(serverDeck().get(0), ((Job) deck.getSelectedItem()).getId());
        // a job's own video and a company's video each give the card a play button
        List<String> withVideo = new ArrayList<>();
        // Only the cards currently laid out as children of the deck are checked, and the titles of
        // those with a visible play button are collected.
        for (int i = 0; i < deck.getChildCount(); i++) {
            View play = deck.getChildAt(i).findViewById(R.id.videoPlayButton);
            if (play != null && play.getVisibility() == View.VISIBLE) {
                withVideo.add(((TextView) deck.getChildAt(i).findViewById(R.id.job_title)).getText().toString());
            }
        }
        assertTrue(withVideo.contains("Android Developer") && withVideo.contains("Sales Assistant"));
        // a card reused for another job shows that job's details only
        View reused = deck.getAdapter().getView(1, deck.getAdapter().getView(0, null, deck), deck);
        View fresh = deck.getAdapter().getView(1, null, deck);
        assertEquals(((ViewGroup) fresh.findViewById(R.id.moreDetails)).getChildCount(),
                ((ViewGroup) reused.findViewById(R.id.moreDetails)).getChildCount());
    }

    /** Opens the filter dialog from the deck, with the phone's position allowed. */
    private DialogFragment openFilter() throws InterruptedException {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main.findViewById(R.id.filterButton).performClick();
        // The deck lives in the fragment tagged MAIN_1, and the filter dialog is added to that
        // fragment's child manager under the tag "filter".
        Fragment deckPage = main.getSupportFragmentManager().findFragmentByTag("MAIN_1");
        final DialogFragment[] filter = new DialogFragment[1];
        // A lambda cannot assign a local variable, so the one-element array carries the found
        // fragment out. The wait ends only once the dialog exists and is showing.
        assertTrue(Backend.waitFor(() -> (filter[0] = (DialogFragment) deckPage.getChildFragmentManager().findFragmentByTag("filter")) != null
                && filter[0].getDialog() != null && filter[0].getDialog().isShowing()));
        return filter[0];
    }

    @Test
    public void theFilterWaitsWhenItsOptionsCannotBeLoaded() throws Exception {
        // These static fields are cleared so that no options held from an earlier test are present
        // when the dialog opens.
        FilterDialogFragment.jobTypes = null;
        FilterDialogFragment.jobFields = null;
        // without a session the server refuses the options
        com.obvotix.jobswipr.provider.GenericAPIProvider.msCookieManager.getCookieStore().removeAll();
        final DialogFragment filter = openFilter();
        // Fifty rounds of a 20 ms sleep plus a looper idle give the refused request about a second
        // to come back and be handled before the loader is checked.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, filter.getDialog().findViewById(R.id.filterloader).getVisibility());
    }

    @Test
    public void theLeftButtonRejectsTheTopJob() throws Exception {
        final Job top = (Job) deck.getSelectedItem();
        // The left button acts on the top card. The check then looks at the server, not at the
        // screen, and waits until the job's id is no longer suggested.
        main.findViewById(R.id.left_button).performClick();
        assertTrue(Backend.waitFor(() -> {
            try {
                // A failing server call counts as "not yet", so one error does not end the wait
                // with an exception.
                return !serverDeck().contains(top.getId());
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void theRightButtonSavesTheTopJobAndUndoBringsItBack() throws Exception {
        final Job top = (Job) deck.getSelectedItem();
        // The right button should move the top job into MatchList2. Undo must then take it out
        // again and put it back on top of the deck.
        main.findViewById(R.id.right_button).performClick();
        assertTrue("saved", Backend.waitFor(() -> MatchList2.getInstance().indexOfJob(top) >= 0));
        main.findViewById(R.id.undo).performClick();
        assertTrue("restored", Backend.waitFor(() -> MatchList2.getInstance().indexOfJob(top) < 0
                && top.getId().equals(((Job) deck.getSelectedItem()).getId())));
        // The undo has to reach the server too: the job is among its suggestions again.
        assertTrue(serverDeck().contains(top.getId()));
    }

    @Test
    public void theFilterDialogSavesTheFilterAndTheDeckFollowsIt() throws Exception {
        final DialogFragment filter = openFilter();
        final ViewGroup types = (ViewGroup) filter.getDialog().findViewById(R.id.typeCheckBoxes);
        // The type check boxes come from the server asynchronously; this setup serves exactly
        // three.
        assertTrue("the types come from the server", Backend.waitFor(() -> types.getChildCount() == 3));
        for (int i = 0; i < types.getChildCount(); i++) {
            CheckBox type = (CheckBox) types.getChildAt(i);
            // A box is clicked only when its checked state differs from "its label is Part-time".
            // For example, a checked Full-time box gets unchecked, and an unchecked Part-time box
            // gets checked, which leaves only Part-time selected.
            if (type.isChecked() != type.getText().toString().equals("Part-time")) {
                type.performClick();
            }
        }
        ((AutoCompleteTextView) filter.getDialog().findViewById(R.id.autoCompleteTextView1)).setText("Berlin");
        ((android.support.v7.app.AlertDialog) filter.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Part-time in Berlin matches just job j3 on this server, so the deck must shrink to that
        // single card.
        assertTrue("the deck holds only the part-time job in Berlin", Backend.waitFor(() ->
                deck.getAdapter().getCount() == 1 && "j3".equals(((Job) deck.getSelectedItem()).getId())));
        // The chosen location must also be stored on the current user's job filter, not only used
        // for the one request.
        assertEquals("Berlin", ((JobSwipeApplication) RuntimeEnvironment.getApplication()).getCurrentUser().getJobFilter().getLocation().getName());
    }

    @Test
    public void rejectingEveryJobShowsTheEmptyDeckAndRestoreBringsThemBack() throws Exception {
        final int all = deck.getAdapter().getCount();
        // The loop clicks once per card and waits for the count to drop by one before the next
        // click, so rejections never overlap. With 5 cards it waits for 4, 3, 2, 1 and then 0.
        for (int i = 0; i < all; i++) {
            final int left = all - i - 1;
            main.findViewById(R.id.left_button).performClick();
            assertTrue(Backend.waitFor(() -> deck.getAdapter().getCount() == left));
        }
        assertTrue("out of jobs", Backend.waitFor(() -> main.findViewById(R.id.empty_view).isShown()));
        // The restore button on the empty screen must bring back every rejected card, so the count
        // returns to the starting number.
        main.findViewById(R.id.restore).performClick();
        assertTrue("restored", Backend.waitFor(() -> deck.getAdapter().getCount() == all));
    }

    @Test
    public void aLinkToAJobTheServerDoesNotHaveLeavesTheDeckFull() throws Exception {
        // The activity is built again with a job id the server does not have; ProvidersTest shows
        // the server answers that id with a 404.
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("job", "no-such-job")).setup().get();
        // The failed lookup must surface as a dialog. Its negative button is pressed next, and the
        // deck must then load normal cards.
        assertTrue("connection problem", Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // deck still refers to the view of the activity built in setup, so it is looked up again
        // on the new activity.
        deck = (SwipeFlingAdapterView) main.findViewById(R.id.frame);
        assertTrue("cards load again", Backend.waitFor(() -> deck.getAdapter() != null && deck.getAdapter().getCount() > 0));
    }

    @Test
    public void theFirstDeckPlaysTheTourWithoutRejectingAndEndsIt() throws Exception {
        // The tour is tied to this hint, so it is marked unseen and a new activity is built; the
        // one from setup opened with the hint already seen.
        HintSeenStore.markUnseen(RuntimeEnvironment.getApplication(), HintKey.EXPLAIN_SWIPE_VIEW);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        deck = (SwipeFlingAdapterView) main.findViewById(R.id.frame);
        // disable_clicks is the overlay shown while the tour runs, so the wait ends once cards are
        // present and the tour is on screen.
        assertTrue(Backend.waitFor(() -> deck.getAdapter() != null && deck.getAdapter().getCount() > 0
                && main.findViewById(R.id.disable_clicks).isShown()));
        // The card count is recorded so the end of the test can show that none of the tour's taps
        // removed a card.
        int cards = deck.getAdapter().getCount();
        main.findViewById(R.id.left_button).performClick();
        main.findViewById(R.id.right_button).performClick();
        main.findViewById(R.id.undo).performClick();
        main.findViewById(R.id.filterButton).performClick();
        // The taps go through the tour's targets in order: left, right, undo, the filter, and the
        // toolbar's navigation button found by SwipeFragment.findNavigationButton.
        SwipeFragment.findNavigationButton(main.getToolbar()).performClick();
        // a guest's profile is incomplete, so the last step points at the profile item
        main.getToolbar().getMenu().findItem(R.id.action_profile).getActionView().performClick();
        assertTrue("the tour ends", Backend.waitFor(() -> !main.findViewById(R.id.disable_clicks).isShown()));
        // Ending the tour must mark its hint seen, so the tour does not start again on the next
        // launch.
        assertTrue(HintSeenStore.hasSeen(RuntimeEnvironment.getApplication(), HintKey.EXPLAIN_SWIPE_VIEW));
        assertEquals("the tour's taps swipe nothing", cards, deck.getAdapter().getCount());
    }
}
