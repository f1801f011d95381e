/*
 * Robolectric tests for the match list sections and the match detail screen. Before each test the
 * static match lists are reset and job "j1" is liked, and the resulting Match is kept. Tests build
 * MainActivity with a section "forwardSelection", or DetailMatchActivity with the match as the
 * "match" parcelable. Because loading finishes later, they poll with Backend.waitFor. They then
 * check list rows, intents started through Backend.started, or provider state after a delete.
 */
package com.obvotix.jobswipr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obvotix.jobswipr.pojo.Job;
import com.obvotix.jobswipr.pojo.Match;
import com.obvotix.jobswipr.provider.JobProvider;
import com.obvotix.jobswipr.provider.MatchProvider;
import com.obvotix.jobswipr.viewHelper.MatchList;
import com.obvotix.jobswipr.viewHelper.MatchList2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The matches section of the main screen and a match's detail screen, for a guest who liked the
 * Android job.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchesTest {

    /**
     * The match produced by liking "j1"; detail screens receive it, and results are compared by
     * its id.
     */
    private Match liked;

    @Before
    public void likeAJob() throws Exception {
        JobSwipeApplication app = Backend.guest(true);
        // The list singletons are static and outlive a single test, so they are emptied and marked
        // unloaded; this forces each section to load again.
        MatchList.getInstance().clear();
        MatchList.setLoaded(false);
        MatchList2.getInstance().clear();
        MatchList2.setLoaded(false);
        Job android = JobProvider.getInstance().getJob("j1");
        // setLike returns an object from which the new Match is taken.
        liked = JobProvider.getInstance().setLike(android, true).getMatchObj();
    }

    @Test
    public void theMatchesSectionListsTheLikeAndOpensItsDetail() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("forwardSelection", "2")).setup().get();
        final ListView list = (ListView) main.findViewById(R.id.list);
        // Exactly one row is expected: the like made in the setup.
        assertTrue(Backend.waitFor(() -> list != null && list.getAdapter() != null && list.getAdapter().getCount() == 1));
        // A null convertView makes the adapter inflate a fresh row.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Android Developer", ((TextView) row.findViewById(R.id.job_name)).getText().toString());
        // endsWith is used because the status text may carry a prefix before the task name.
        assertTrue(((TextView) row.findViewById(R.id.job_status)).getText().toString().endsWith("Introduce yourself"));
        // once the task's time has run out, the row reused for it no longer names the task
        ((Match) list.getAdapter().getItem(0)).getCurrentActionResultObject().setStartTime(new java.util.Date(0));
        // Passing the existing row as convertView must hand back that same view, updated in place.
        assertEquals(row, list.getAdapter().getView(0, row, list));
        // With the start time set to the epoch, the reused row's status must be empty.
        assertEquals("", ((TextView) row.findViewById(R.id.job_status)).getText().toString());
        list.performItemClick(row, 0, 0);
        Intent detail = Backend.started(main, DetailMatchActivity.class);
        // The match is compared by id, not identity, because it travels as a parcelable extra.
        assertEquals(liked.getId(), ((Match) detail.getParcelableExtra("match")).getId());
    }

    @Test
    public void theDetailShowsTheCurrentActionAndOpensIt() throws Exception {
        final DetailMatchActivity detail = Robolectric.buildActivity(DetailMatchActivity.class,
                new Intent().putExtra("match", liked)).setup().get();
        // The action view appears only after the match detail loads, so the test polls for it to
        // exist and be shown.
        assertTrue(Backend.waitFor(() -> detail.findViewById(R.id.action) != null && detail.findViewById(R.id.action).isShown()));
        detail.findViewById(R.id.action).performClick();
        Intent action = Backend.started(detail, com.obvotix.jobswipr.actionItems.ActionItemMediaActivity.class);
        assertNotNull("the video action opens the media upload", action);
    }

    @Test
    public void theSavedSectionListsASavedJob() throws Exception {
        // Saving "j5" adds to the liked "j1", yet the saved section must list only the saved one,
        // so the count stays 1.
        JobProvider.getInstance().setSaved(JobProvider.getInstance().getJob("j5"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("forwardSelection", "3")).setup().get();
        final ListView list = (ListView) main.findViewById(R.id.list);
        assertTrue(Backend.waitFor(() -> list != null && list.getAdapter() != null && list.getAdapter().getCount() == 1));
        assertEquals(Match.USERLIKE.SAVED, ((Match) list.getAdapter().getItem(0)).getLikeuser());
        assertEquals("j5", ((Match) list.getAdapter().getItem(0)).getJob().getId());
    }

    @Test
    public void theSkillLinkAnswerAfterLeavingTheDetailIsDropped() throws Exception {
        // a company that reads each application first: the detail shows the skills panel
        Match review = JobProvider.getInstance().setLike(JobProvider.getInstance().getJob("j7"), true).getMatchObj();
        // The controller is kept, not just the activity, so the screen can later be taken through
        // pause, stop and destroy.
        org.robolectric.android.controller.ActivityController<DetailMatchActivity> screen = Robolectric.buildActivity(DetailMatchActivity.class,
                new Intent().putExtra("match", review)).setup();
        final DetailMatchActivity detail = screen.get();
        assertTrue(Backend.waitFor(() -> detail.findViewById(R.id.PrincipalShareButton) != null && detail.findViewById(R.id.PrincipalShareButton).isShown()));
        detail.findViewById(R.id.PrincipalShareButton).performClick();
        // The screen is destroyed right after the click, while the click's work may still be
        // running.
        screen.pause().stop().destroy();
        // Background work must still finish cleanly after the screen is gone.
        assertTrue(Backend.backgroundTasksDone());
    }

    @Test
    public void aMatchIsGivenUpFromItsDetail() throws Exception {
        final DetailMatchActivity detail = Robolectric.buildActivity(DetailMatchActivity.class,
                new Intent().putExtra("match", liked)).setup().get();
        assertTrue(Backend.waitFor(() -> detail.findViewById(R.id.action) != null && detail.findViewById(R.id.action).isShown()));
        // The delete item is clicked through the shadow's menu, so no real menu has to be opened.
        shadowOf(detail).clickMenuItem(R.id.action_del);
        assertTrue("closed", Backend.waitFor(detail::isFinishing));
        // The provider is fetched with the Robolectric application, cast to the app class, and it
        // must hold no likes afterwards.
        assertTrue(MatchProvider.getInstance((JobSwipeApplication) RuntimeEnvironment.getApplication()).getUserLikes().isEmpty());
    }
}
