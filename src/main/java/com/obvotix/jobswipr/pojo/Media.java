/*
 * Carries only the URL of a server-side image or file, so it can be passed between screens in a
 * parcel.
 */
package com.obvotix.jobswipr.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image or file on the server, given by its URL.
 */
public class Media implements Parcelable {

	/**
	 * Reads the one URL string that writeToParcel wrote, and gives back null if null was written.
	 */
	public static final Parcelable.Creator<Media> CREATOR = new Parcelable.Creator<Media>() {
		public Media createFromParcel(Parcel in) {
			Media media = new Media();
			media.url = in.readString();
			return media;
		}

		public Media[] newArray(int size) {
			return new Media[size];
		}
	};

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(url);
	}
}
