package com.obvotix.jobswipr.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Internal data of a job, such as whether and when it is published
 */
public class JobInternal implements Parcelable {

	private String id;
	private boolean isPublished;
	private String jobCode;
	/**
	 * The date the job was published
	 */
	private Date publishedDate;

	public JobInternal() {
	}
	
	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}


	/**
	 * @return the isPublished
	 */
	public boolean isPublished() {
		return isPublished;
	}

	/**
	 * @return the jobCode
	 */
	public String getJobCode() {
		return jobCode;
	}

	/**
	 * @return the publishedDate
	 */
	public Date getPublishedDate() {
		return publishedDate;
	}

	/**
	 * @param id
	 *          the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}


	/**
	 * @param isPublished
	 *          the isPublished to set
	 */
	public void setIsPublished(boolean isPublished) {
		this.isPublished = isPublished;
	}

	/**
	 * @param jobCode
	 *          the jobCode to set
	 */
	public void setJobCode(String jobCode) {
		this.jobCode = jobCode;
	}

	/**
	 * @param publishedDate
	 *          the publishedDate to set
	 */
	public void setPublishedDate(Date publishedDate) {
		this.publishedDate = publishedDate;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public JobInternal(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * The order is id, jobCode, published flag, date, the same as writeToParcel. It differs from
	 * the field declarations, where isPublished comes before jobCode.
	 */
	private void readFromParcel(Parcel in) {
		id = in.readString();
		jobCode = in.readString();
		// Any byte other than 1 reads as false.
		isPublished = in.readByte() == 1 ? true : false;
		long date = in.readLong();
		// A stored 0 means no date, so a publishedDate exactly at the epoch reads back as null.
		if (date != 0) {
			publishedDate = new Date(date);
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(jobCode);
		dest.writeByte((byte) (isPublished ? 1 : 0));
		// The date goes out as epoch milliseconds, with 0 meaning no date.
		dest.writeLong((publishedDate != null ? publishedDate.getTime() : 0));

	}

	public static final Parcelable.Creator CREATOR = new JobInternalCreator();

}
