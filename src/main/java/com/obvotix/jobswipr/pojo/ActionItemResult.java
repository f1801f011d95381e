/*
 * Holds the candidate's progress on one action as a bean that can be parcelled. Each date travels
 * as epoch milliseconds, and zero stands for a missing date in both directions.
 */
package com.obvotix.jobswipr.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * The candidate's progress on one action of a round: when it was started and when it was done.
 */
public class ActionItemResult implements Parcelable {

	/**
	 * Reads the action and then both times in write order. A stored 0 becomes null, so a Date of
	 * exactly 0 ms also reads back as null.
	 */
	public static final Parcelable.Creator<ActionItemResult> CREATOR = new Parcelable.Creator<ActionItemResult>() {
		public ActionItemResult createFromParcel(Parcel in) {
			ActionItemResult result = new ActionItemResult();
			result.action = in.readInt();
			long start = in.readLong();
			long end = in.readLong();
			result.startTime = start != 0 ? new Date(start) : null;
			result.endTime = end != 0 ? new Date(end) : null;
			return result;
		}

		public ActionItemResult[] newArray(int size) {
			return new ActionItemResult[size];
		}
	};

	private int action;
	private Date startTime;
	private Date endTime;

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(action);
		// A null date is written as 0 because a parcelled long cannot carry null. CREATOR turns
		// that 0 back into null.
		dest.writeLong(startTime != null ? startTime.getTime() : 0);
		dest.writeLong(endTime != null ? endTime.getTime() : 0);
	}
}
