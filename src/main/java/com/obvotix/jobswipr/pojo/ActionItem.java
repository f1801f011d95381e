/*
 * Holds one action of a round as a plain bean that can be passed inside an Intent or Bundle. It
 * travels as a parcel whose write order matches CREATOR's read order field by field.
 */
package com.obvotix.jobswipr.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One action of a job's round: what the candidate has to hand in, and the time allowed for it in
 * seconds.
 */
public class ActionItem implements Parcelable {

	public enum TYPES {
		VIDEO, PHOTO, FILE
	}

	/**
	 * Reads the fields back in exactly the order writeToParcel wrote them. The type travels as its
	 * enum name, and a null name reads back as a null type. A name that is not one of the
	 * constants makes valueOf throw IllegalArgumentException.
	 */
	public static final Parcelable.Creator<ActionItem> CREATOR = new Parcelable.Creator<ActionItem>() {
		public ActionItem createFromParcel(Parcel in) {
			ActionItem item = new ActionItem();
			item.action = in.readInt();
			String type = in.readString();
			item.type = type != null ? TYPES.valueOf(type) : null;
			item.title = in.readString();
			item.question = in.readString();
			item.time = in.readLong();
			return item;
		}

		public ActionItem[] newArray(int size) {
			return new ActionItem[size];
		}
	};

	private int action;
	private TYPES type;
	private String title;
	private String question;
	private long time;

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public TYPES getType() {
		return type;
	}

	public void setType(TYPES type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(action);
		// Writes the enum's name rather than its ordinal, so reordering the constants does not
		// change how an old parcel is read.
		dest.writeString(type != null ? type.name() : null);
		dest.writeString(title);
		dest.writeString(question);
		dest.writeLong(time);
	}
}
