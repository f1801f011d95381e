/*
 * Holds a match outcome: whether it produced a match, the match id and object, a success flag, an
 * error text, a saved flag and a list of questions. It moves between Android components as a
 * Parcelable, and writeToParcel and readFromParcel must agree on one fixed order.
 */
package com.obvotix.jobswipr.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MatchResult implements Parcelable {

	public static final Parcelable.Creator	CREATOR	= new Creator() {

														@Override
														public MatchResult createFromParcel(Parcel in) {

															return new MatchResult(in);
														}

														@Override
														public MatchResult[] newArray(int size) {
															return new MatchResult[size];
														}

													};

	private String							error;

	private boolean							match	= false;

	private Match							matchObj;

	private String							matchid;

	private boolean							saved	= false;

	private ArrayList<Question>				questions;

	private Boolean							success;

	public MatchResult() {

	}

	public MatchResult(Parcel in) {
		readFromParcel(in);
	}

	public int describeContents() {
		return 0;
	}

	public String getError() {
		return error;
	}

	public void setQuestions(ArrayList<Question> questions) {
		this.questions = questions;
	}

	public Match getMatchObj() {
		return matchObj;
	}

	public String getMatchid() {
		return matchid;
	}

	public ArrayList<Question> getQuestions() {
		return questions;
	}

	public Boolean getSuccess() {
		return this.success;
	}

	public boolean isMatch() {
		return match;
	}

	public boolean isSaved() {
		return saved;
	}

	/**
	 * Reads match, matchid, success, questions and matchObj in writeToParcel's order; error and
	 * saved are not in the parcel, so a rebuilt result keeps null and false for them.
	 */
	private void readFromParcel(Parcel in) {
		if (in.readByte() == 1)
			match = true;
		matchid = in.readString();
		// Only a 1 byte sets success, so null and false both arrive as null.
		if (in.readByte() == 1)
			success = true;
		// A presence byte precedes the question list so a null list stays null instead of becoming
		// empty.
		if (in.readByte() == 1) {
			questions = new ArrayList<Question>();
			in.readList(this.questions, Question.class.getClassLoader());
		}
		// matchObj is a nested Match parcelable, restored with Match's class loader.
		if (in.readByte() == 1)
			matchObj = in.readParcelable(Match.class.getClassLoader());

	}

	public void setError(String error) {
		this.error = error;
	}

	public void setMatch(boolean match) {
		this.match = match;
	}

	public void setMatchObj(Match matchObj) {
		this.matchObj = matchObj;
	}

	public void setMatchid(String matchid) {
		this.matchid = matchid;
	}

	public void setSaved(boolean saved) {
		this.saved = saved;
	}

	public void setSuccess(Boolean success) {
		this.success = success;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte((byte) (match ? 1 : 0));
		dest.writeString(matchid);
		dest.writeByte((byte) (success != null && success ? 1 : 0));
		dest.writeByte((byte) (this.questions == null ? 0 : 1));
		if (this.questions != null)
			dest.writeList(this.questions);
		dest.writeByte((byte) (this.matchObj == null ? 0 : 1));
		if (this.matchObj != null)
			dest.writeParcelable(matchObj, flags);
	}
}
