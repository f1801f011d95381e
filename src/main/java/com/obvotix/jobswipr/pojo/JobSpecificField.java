package com.obvotix.jobswipr.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A field that a job asks for beyond its fields list. The app only carries it along.
 */
public class JobSpecificField implements Parcelable {

	public static final Parcelable.Creator<JobSpecificField> CREATOR = new Parcelable.Creator<JobSpecificField>() {
		public JobSpecificField createFromParcel(Parcel in) {
			return new JobSpecificField();
		}

		public JobSpecificField[] newArray(int size) {
			return new JobSpecificField[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
	}
}
