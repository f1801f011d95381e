/*
 * Carries the id of the answered question in a parcel, and that id is its only field.
 */
package com.obvotix.jobswipr.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user's answer to a Question, named by its id.
 */
public class Answer implements Parcelable {

	/**
	 * The single string read here must stay in step with the single string that writeToParcel
	 * writes.
	 */
	public static final Parcelable.Creator<Answer> CREATOR = new Parcelable.Creator<Answer>() {
		public Answer createFromParcel(Parcel in) {
			Answer answer = new Answer();
			answer.questionid = in.readString();
			return answer;
		}

		public Answer[] newArray(int size) {
			return new Answer[size];
		}
	};

	private String questionid;

	public String getQuestionid() {
		return questionid;
	}

	public void setQuestionid(String questionid) {
		this.questionid = questionid;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(questionid);
	}
}
