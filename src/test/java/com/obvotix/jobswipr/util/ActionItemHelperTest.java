/*
 * Checks ActionItemHelper's two time formats. formatTimeAgo gives a past date as days, hours or
 * minutes, using the app's own string resources. formatRemaining gives how much of an action
 * item's time is left, from its start time if a result has one.
 */
package com.obvotix.jobswipr.util;

import static org.junit.Assert.assertEquals;

import com.obvotix.jobswipr.JobSwipeApplication;
import com.obvotix.jobswipr.R;
import com.obvotix.jobswipr.pojo.ActionItem;
import com.obvotix.jobswipr.pojo.ActionItemResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/**
 * The times that match rows and action lists show: how long ago, and how long is left.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionItemHelperTest {

    /**
     * Builds a date the given number of milliseconds before now.
     */
    private static Date ago(long millis) {
        return new Date(System.currentTimeMillis() - millis);
    }

    @Test
    public void timeAgoPicksDaysHoursOrMinutesAndTheSingular() {
        String days = JobSwipeApplication.getAppContext().getString(R.string.days_ago);
        String hour = JobSwipeApplication.getAppContext().getString(R.string.hour_ago);
        String minutes = JobSwipeApplication.getAppContext().getString(R.string.minutes_ago);
        // 36 hours is 1.5 days and is shown with one decimal. 80 minutes is about 1.33 hours and
        // shows as a whole 1 with the singular hour string.
        assertEquals("1.5 " + days, ActionItemHelper.formatTimeAgo(ago(36 * 3600000L)));
        assertEquals("1 " + hour, ActionItemHelper.formatTimeAgo(ago(80 * 60000L)));
        assertEquals("5 " + minutes, ActionItemHelper.formatTimeAgo(ago(5 * 60000L)));
    }

    @Test
    public void remainingTimeCountsFromTheStartOfTheAction() {
        ActionItem item = new ActionItem();
        // setTime takes seconds, so 2 × 3600 prints as 2.0h. With no result the item has not been
        // started and its full time is left.
        item.setTime(2 * 3600);
        assertEquals("2.0h", ActionItemHelper.formatRemaining(item, null));
        ActionItemResult started = new ActionItemResult();
        started.setStartTime(ago(30 * 60000L));
        // A start 30 minutes ago leaves 2.0 − 0.5 = 1.5 hours.
        assertEquals("1.5h", ActionItemHelper.formatRemaining(item, started));
        item.setTime(3 * 86400);
        // Three days of seconds switches the unit to days: 3.0d.
        assertEquals("3.0d", ActionItemHelper.formatRemaining(item, null));
    }
}
