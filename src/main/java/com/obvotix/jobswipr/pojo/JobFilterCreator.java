/*
 * Parcelable factory for JobFilter: builds instances through JobFilter(Parcel) and allocates typed
 * JobFilter arrays.
 */
package com.obvotix.jobswipr.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class JobFilterCreator implements Parcelable.Creator<JobFilter> {
	public JobFilter createFromParcel(Parcel in) {
		return new JobFilter(in);
	}

	public JobFilter[] newArray(int size) {
		return new JobFilter[size];
	}

}
