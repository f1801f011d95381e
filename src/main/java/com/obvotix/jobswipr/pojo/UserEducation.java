package com.obvotix.jobswipr.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * Represent user's education information
 * 
 */
public class UserEducation implements Parcelable {

	/**
	 * Android uses this creator to rebuild instances. createFromParcel and newArray only forward
	 * to the two helpers above.
	 */
	public static final Parcelable.Creator<UserEducation> CREATOR = new Parcelable.Creator<UserEducation>() {
		public UserEducation fromParcel(Parcel in) {
			return new UserEducation(in);
		}

		public UserEducation[] newEducationArray(int size) {
			return new UserEducation[size];
		}

		@Override
		public UserEducation createFromParcel(Parcel in) {
			return fromParcel(in);
		}

		@Override
		public UserEducation[] newArray(int size) {
			return newEducationArray(size);
		}
	};
	private String id;
	private String degree;
	private Date startDate;
	private Date endDate;
	private School school;
	private String field;

	public UserEducation() {

	}

	public UserEducation(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them. Changing one side without the
	 * other shifts every later value.
	 */
	private void readFromParcel(Parcel in) {
		this.id = in.readString();
		this.degree = in.readString();

		// A stored 0 stands for a missing date, so a date at epoch millisecond 0 comes back as
		// null.
		long time = in.readLong();
		if (time != 0) {
			this.startDate = new Date(time);
		}

		time = in.readLong();
		if (time != 0) {
			this.endDate = new Date(time);
		}

		// The flag byte comes before the school. A 1 means a School parcel follows; any other
		// value means none is read.
		boolean hasObject = in.readByte() == 1 ? true : false;
		if (hasObject) {
			this.school = in.readParcelable(School.class.getClassLoader());
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return the degree
	 */
	public String getDegree() {
		return degree;
	}

	/**
	 * @return the endDate
	 */
	public Date getEndDate() {
		return endDate;
	}

	/**
	 * @return the field
	 */
	public String getField() {
		return field;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the school
	 */
	public School getSchool() {
		return school;
	}

	/**
	 * @return the startDate
	 */
	public Date getStartDate() {
		return startDate;
	}

	/**
	 * @param degree
	 *            the degree to set
	 */
	public void setDegree(String degree) {
		this.degree = degree;
	}

	/**
	 * @param endDate
	 *            the endDate to set
	 */
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	/**
	 * @param field
	 *            the field to set
	 */
	public void setField(String field) {
		this.field = field;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param school
	 *            the school to set
	 */
	@JsonProperty("_school")
	public void setSchool(School school) {
		this.school = school;
	}

	/**
	 * @param startDate
	 *            the startDate to set
	 */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * Write order is id, degree, start date, end date, flag byte, then the optional school,
	 * matching readFromParcel.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.degree);
		// A null date is written as 0 so the reader can restore it as null.
		if (this.startDate != null) {
			dest.writeLong(this.startDate.getTime());
		} else {
			dest.writeLong(0);
		}
		if (this.endDate != null) {
			dest.writeLong(this.endDate.getTime());
		} else {
			dest.writeLong(0);
		}

		// flag byte tells the reader whether a school follows
		dest.writeByte((byte) (school != null ? 1 : 0));
		if (school != null) {
			dest.writeParcelable(this.school, flags);
		}
	}
}
