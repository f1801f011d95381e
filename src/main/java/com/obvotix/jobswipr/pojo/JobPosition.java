/*
 * Holds one job position (company, title, summary, start and end dates, and a current flag) for
 * Jackson binding and for passing between Android components as a Parcelable. readFromParcel reads
 * values back by position with no field names, so it must keep the same field order as
 * writeToParcel. Null dates travel as 0. A null company travels as a presence byte, and a present
 * company follows that byte as a nested parcelable.
 */
package com.obvotix.jobswipr.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

public class JobPosition implements Parcelable {
	/**
	 * Binds the JSON key "_company" to this field instead of "company".
	 */
	@JsonProperty("_company")
	private Company	company;
	private Date	endDate;

	private String	id;

	private boolean	isCurrent;
	private Date	startDate;
	private String	summary;
	private String	title;

	public JobPosition() {
		super();
	}

	/**
	 * Used to initialize from parcel
	 * 
	 * @param in
	 */
	public JobPosition(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Reads in the exact order writeToParcel writes; reordering either side shifts every later
	 * value.
	 */
	private void readFromParcel(Parcel in) {
		id = in.readString();
		title = in.readString();
		summary = in.readString();
		long _startDate = in.readLong();
		// A stored 0 means the date was null, so a date exactly at the epoch also comes back null.
		if (_startDate != 0L)
			startDate = new Date(_startDate);
		long _endDate = in.readLong();
		if (_endDate != 0L)
			endDate = new Date(_endDate);
		if (in.readByte() == 1)
			isCurrent = true;
		else
			isCurrent = false;
		// The presence byte guards the nested read; when it is 0 nothing else was written and
		// company stays null.
		if (in.readByte() == 1)
			company = in.readParcelable(Company.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public Company getCompany() {
		return this.company;
	}

	public Date getEndDate() {
		return this.endDate;
	}

	public String getId() {
		return id;
	}

	public Date getStartDate() {
		return this.startDate;
	}

	public String getSummary() {
		return this.summary;
	}

	public String getTitle() {
		return this.title;
	}

	public boolean isCurrent() {
		return this.isCurrent;
	}

	public void setCompany(Company c) {
		this.company = c;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsCurrent(boolean isCurrent) {
		this.isCurrent = isCurrent;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		dest.writeString(id);
		dest.writeString(title);
		dest.writeString(summary);
		dest.writeLong(startDate != null ? startDate.getTime() : 0L);
		dest.writeLong(endDate != null ? endDate.getTime() : 0L);
		dest.writeByte((byte) (isCurrent ? 1 : 0));
		dest.writeByte((byte) (company == null ? 0 : 1));
		if (company != null)
			dest.writeParcelable(company, flag);
	}

	public static final Parcelable.Creator	CREATOR	= new Creator() {
													@Override
													public JobPosition createFromParcel(Parcel dest) {
														return new JobPosition(dest);
													}

													@Override
													public JobPosition[] newArray(int size) {
														return new JobPosition[size];
													}
												};

}
