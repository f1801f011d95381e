/*
 * Carries only the school's name, so a UserEducation entry can travel in a parcel along with its
 * school.
 */
package com.obvotix.jobswipr.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The school of a UserEducation entry.
 */
public class School implements Parcelable {

	/**
	 * The one name string read here must match the one that writeToParcel writes.
	 */
	public static final Parcelable.Creator<School> CREATOR = new Parcelable.Creator<School>() {
		public School createFromParcel(Parcel in) {
			School school = new School();
			school.name = in.readString();
			return school;
		}

		public School[] newArray(int size) {
			return new School[size];
		}
	};

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
	}
}
