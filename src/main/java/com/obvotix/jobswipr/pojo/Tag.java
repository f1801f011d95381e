package com.obvotix.jobswipr.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A skill. On a user, likes counts the votes that others gave it (see User.finalizeUserObject).
 */
public class Tag implements Parcelable {

	public static final Parcelable.Creator<Tag> CREATOR = new Parcelable.Creator<Tag>() {
		public Tag createFromParcel(Parcel in) {
			Tag tag = new Tag(null);
			tag.id = in.readString();
			tag.name = in.readString();
			tag.likes = in.readInt();
			return tag;
		}

		public Tag[] newArray(int size) {
			return new Tag[size];
		}
	};

	private String id;
	private String name;
	private int likes;

	public Tag() {
	}

	/** A skill added on the phone: the server names a tag by its name, so the name is its id too. */
	public Tag(String name) {
		this.id = name;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getLikes() {
		return likes;
	}

	public void setLikes(int likes) {
		this.likes = likes;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeInt(likes);
	}
}
