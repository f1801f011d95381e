package com.obvotix.jobswipr.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable job filter. Every part is optional and stays null when not set.
 */
public class JobFilter implements Parcelable {

	/**
	 * The location object of this filter
	 */
	private Location location;

	/**
	 * The types the job should belong to
	 */
	private List<String> types;

	/**
	 * The fields the job should belong to
	 */
	private List<String> fields;

	@Override
	public int describeContents() {
		return 0;
	}

	public JobFilter() {
		super();
	}

	/**
	 * @return the location
	 */
	public Location getLocation() {
		return location;
	}

	/**
	 * @param location
	 *          the location to set
	 */
	public void setLocation(Location location) {
		this.location = location;
	}

	/**
	 * @return the types
	 */
	public List<String> getTypes() {
		return types;
	}

	/**
	 * @param types
	 *          the types to set
	 */
	public void setTypes(List<String> types) {
		this.types = types;
	}

	/**
	 * @return the fields
	 */
	public List<String> getFields() {
		return fields;
	}

	/**
	 * @param fields
	 *          the fields to set
	 */
	public void setFields(List<String> fields) {
		this.fields = fields;
	}

	/**
	 * Clone the filter
	 * 
	 * @param filter
	 */
	public JobFilter(JobFilter filter) {
		// A null filter gives a filter with all parts null. The location object is shared with the
		// source, not copied, so a change to it shows in both filters.
		if (filter != null) {
			// clone
			location = filter.location;

			// lists need copy and type is string which is immutable
			if (filter.types != null) {
				types = new ArrayList<String>();
				types.addAll(filter.types);
			}
			if (filter.fields != null) {
				fields = new ArrayList<String>();
				fields.addAll(filter.fields);
			}
		}

	}

	public JobFilter(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Reads location, types and fields in the order writeToParcel writes them. Each part is read
	 * only when its presence byte is 1.
	 */
	private void readFromParcel(Parcel in) {

		if (in.readByte() == 1) {
			location = (Location) in.readParcelable(Location.class.getClassLoader());
		}

		if (in.readByte() == 1) {
			types = new ArrayList<String>();
			in.readStringList(types);
		}
		if (in.readByte() == 1) {
			fields = new ArrayList<String>();
			in.readStringList(fields);
		}

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte((byte) (location != null ? 1 : 0));
		if (location != null)
			dest.writeParcelable(location, flags);
		dest.writeByte((byte) (types != null ? 1 : 0));
		if (types != null)
			dest.writeStringList(types);
		dest.writeByte((byte) (fields == null ? 0 : 1));
		if (fields != null)
			dest.writeStringList(fields);
	}

	public static final Parcelable.Creator CREATOR = new JobFilterCreator();

}
