/*
 * Formats durations for action items and opens the screen that matches an item's type.
 * formatTimeAgo and formatRemaining turn millisecond differences into text in days, hours or
 * minutes. openActionItem starts the media or file activity for a match's current action and
 * finishes the calling activity.
 */
package com.obvotix.jobswipr.util;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.obvotix.jobswipr.JobSwipeApplication;
import com.obvotix.jobswipr.R;
import com.obvotix.jobswipr.actionItems.ActionItemFileActivity;
import com.obvotix.jobswipr.actionItems.ActionItemMediaActivity;
import com.obvotix.jobswipr.pojo.ActionItem;
import com.obvotix.jobswipr.pojo.ActionItemResult;
import com.obvotix.jobswipr.pojo.Match;

import java.util.Date;

public class ActionItemHelper {
	
	public static String formatTimeAgo (Date time) {
		Date now = new Date();
		long diff = now.getTime()-time.getTime();
		// Above one day (86,400,000 ms) the count is shown in days with one decimal, e.g. 36 hours
		// gives 1.5 followed by the days_ago string.
		if (diff > 86400000) {
			String text = String.format("%.1f", (float)diff / 86400000.0);
			// String.format uses the default locale, hence both decimal separators; values that
			// round to 1.0, such as 25 hours, get the singular string.
			if (text.equals("1,0") || text.equals("1.0") || text.equals("1"))
				return "1 " + JobSwipeApplication.getAppContext().getString(R.string.day_ago);
			return text + " " + JobSwipeApplication.getAppContext().getString(R.string.days_ago);
		}
		if (diff > 3600000) {
			// Hours and minutes use no decimals, so the text is a whole number such as 2 for 130
			// minutes, and only the plain 1 check can match here.
			String text = String.format("%.0f", (float)diff / 3600000.0);
			if (text.equals("1,0") || text.equals("1.0") || text.equals("1"))
				return "1 " + JobSwipeApplication.getAppContext().getString(R.string.hour_ago);
			return text + " " + JobSwipeApplication.getAppContext().getString(R.string.hours_ago);
		}
		else {
			// Everything up to an hour lands here; a time in the future gives a negative count.
			String text = String.format("%.0f", (float) diff / 60000.0);
			if (text.equals("1,0") || text.equals("1.0") || text.equals("1"))
				return "1 " + JobSwipeApplication.getAppContext().getString(R.string.minute_ago);
			return text + " " + JobSwipeApplication.getAppContext().getString(R.string.minutes_ago);
		}
	}
	
	/**
	 * With a result, the end is its start time plus the item's duration in seconds, and the time
	 * left until then is shown; without a result, the full duration is shown. For a 7,200 s item
	 * and no result, diff is 7,200,000 ms and the text is 2.0h.
	 */
	public static String formatRemaining (ActionItem actionItem, ActionItemResult result) {
		Date now = new Date();
		long timeEnd = 0;
		if (result != null)
			timeEnd += result.getStartTime().getTime();
		timeEnd += actionItem.getTime() * 1000L;
		long diff = timeEnd;
		if (result != null)
			diff -= now.getTime();
		// Every unit keeps one decimal, so 90 minutes left prints 1.5h.
		if (diff > 86400000) {
			String text = String.format("%.1f", (float)diff / 86400000.0);
			return text + "d";
		}
		if (diff > 3600000) {
			String text = String.format("%.1f", (float)diff / 3600000.0);
			return text + "h";
		}
		else {
			String text = String.format("%.1f", (float) diff / 60000.0);
			return text + "m";
		}
	}

	/**
	 * The current action's type picks the activity, and the match is passed as the match extra;
	 * the calling activity is finished in every branch.
	 */
	public static void openActionItem(Activity context, Match match) {
		if (match.getCurrentActionObject().getType() == ActionItem.TYPES.VIDEO ||
				match.getCurrentActionObject().getType() == ActionItem.TYPES.PHOTO) {
			Intent intent = new Intent(context.getApplicationContext(), ActionItemMediaActivity.class);
			intent.putExtra("match", match);
			context.startActivity(intent);
			context.finish();
		}
		else if (match.getCurrentActionObject().getType() == ActionItem.TYPES.FILE) {
			Intent intent = new Intent(context.getApplicationContext(), ActionItemFileActivity.class);
			intent.putExtra("match", match);
			context.startActivity(intent);
			context.finish();
		}
		else {
			Toast.makeText(context.getApplicationContext(), "i dont know this type of action... go and blame the drugs for it", 0).show();
			context.finish();
		}
	}
	
}
