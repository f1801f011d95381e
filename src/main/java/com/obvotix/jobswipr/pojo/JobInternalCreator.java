/*
 * Parcelable factory for JobInternal: builds instances through JobInternal(Parcel) and allocates
 * typed JobInternal arrays.
 */
package com.obvotix.jobswipr.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class JobInternalCreator implements Parcelable.Creator<JobInternal> {
	public JobInternal createFromParcel(Parcel in) {
		return new JobInternal(in);
	}

	public JobInternal[] newArray(int size) {
		return new JobInternal[size];
	}

}
