/*
 * Carries a result made of a message, an error text, a success flag and an optional Job, and can
 * be written to and rebuilt from a Parcel in a fixed field order.
 */
package com.obvotix.jobswipr.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class JobResult implements Parcelable {

	public static final Parcelable.Creator	CREATOR	= new Creator() {

														@Override
														public JobResult createFromParcel(Parcel in) {

															return new JobResult(in);
														}

														@Override
														public JobResult[] newArray(int size) {
															return new JobResult[size];
														}

													};

	private String	error;
	private Job		job;

	private String	msg;
	private Boolean	success;

	public JobResult() {
		super();
	}

	public JobResult(Parcel in) {
		readFromParcel(in);
	}

	public int describeContents() {
		return 0;
	}

	public String getError() {
		return error;
	}

	public Job getJob() {
		return this.job;
	}

	public String getMsg() {
		return msg;
	}

	public Boolean getSuccess() {
		return this.success;
	}

	/**
	 * Mirrors writeToParcel's order: msg, error, success byte, job presence byte, then the job.
	 */
	private void readFromParcel(Parcel in) {
		msg = in.readString();
		error = in.readString();
		// Only a byte of 1 sets success, and writeToParcel writes 0 for both null and false, so
		// either arrives as null.
		if (in.readByte() == 1)
			success = true;
		if (in.readByte() == 1)
			job = in.readParcelable(Job.class.getClassLoader());
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setJob(Job job) {
		this.job = job;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setSuccess(Boolean success) {
		this.success = success;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(msg);
		dest.writeString(error);
		dest.writeByte((byte) (success != null && success ? 1 : 0));
		dest.writeByte((byte) (job == null ? 0 : 1));
		// The job follows only after a presence byte of 1, matching the guarded read.
		if (job != null)
			dest.writeParcelable(job, flags);
	}
}
