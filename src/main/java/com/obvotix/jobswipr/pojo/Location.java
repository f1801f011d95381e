/*
 * Holds a place as a bean that can be parcelled. Unset coordinates stay 0.0 and travel as 0.0, so
 * a parcel alone cannot tell "no coordinates" apart from the point 0,0.
 */
package com.obvotix.jobswipr.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place: the name typed or picked for a job filter, or a job's city and coordinates.
 */
public class Location implements Parcelable {

	/**
	 * Reads the fields in the order writeToParcel wrote them: the two strings first, then latitude
	 * before longitude. Any change to one side must be matched on the other.
	 */
	public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
		public Location createFromParcel(Parcel in) {
			Location location = new Location();
			location.name = in.readString();
			location.city = in.readString();
			location.latitude = in.readDouble();
			location.longitude = in.readDouble();
			return location;
		}

		public Location[] newArray(int size) {
			return new Location[size];
		}
	};

	private String name;
	private String city;
	private double latitude;
	private double longitude;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * The strings may be null, which Parcel.writeString carries through unchanged.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(city);
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
	}
}
