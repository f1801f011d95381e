/*
 * Carries only the id of a question in a parcel. An Answer points back to a Question through that
 * id.
 */
package com.obvotix.jobswipr.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A yes/no question of a job field, answered by the user.
 */
public class Question implements Parcelable {

	/**
	 * Reads back the one id string that writeToParcel wrote, so the read and write sides must stay
	 * in step.
	 */
	public static final Parcelable.Creator<Question> CREATOR = new Parcelable.Creator<Question>() {
		public Question createFromParcel(Parcel in) {
			Question question = new Question();
			question.id = in.readString();
			return question;
		}

		public Question[] newArray(int size) {
			return new Question[size];
		}
	};

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
	}
}
