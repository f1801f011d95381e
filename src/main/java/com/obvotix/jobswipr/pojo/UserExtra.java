package com.obvotix.jobswipr.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * Represent extra data attached to the users, such as PDF file or link to
 * portfolio
 * 
 */
public class UserExtra implements Parcelable {

	/**
	 * Android uses this creator to rebuild instances. createFromParcel and newArray only forward
	 * to the two helpers above.
	 */
	public static final Parcelable.Creator<UserExtra> CREATOR = new Parcelable.Creator<UserExtra>() {
		public UserExtra fromParcel(Parcel in) {
			return new UserExtra(in);
		}

		public UserExtra[] newExtraArray(int size) {
			return new UserExtra[size];
		}

		@Override
		public UserExtra createFromParcel(Parcel in) {
			return fromParcel(in);
		}

		@Override
		public UserExtra[] newArray(int size) {
			return newExtraArray(size);
		}
	};

	private String id;

	private Date date;
	private String url;
	private UserExtra.TYPE type;
	private String title;
	private Integer order;
	private Boolean visible;

	// type
	public static enum TYPE {
		PORTFOLIO,
		PDF,
		PHOTO,
		WEBSITE,
		LINKEDIN,
		FACEBOOK,
		XING,
		GOOGLE,
		OTHER
	}

	public UserExtra() {
	}

	public UserExtra(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Only id, date, type, title and url travel through the parcel, in this order. It must mirror
	 * writeToParcel exactly.
	 */
	private void readFromParcel(Parcel in) {
		this.id = in.readString();
		// 0 marks a missing date, as written by writeToParcel.
		long time = in.readLong();
		if (time != 0) {
			this.date = new Date(time);
		}
		// The enum travels as a Serializable, so a null type reads back as null.
		this.type = (TYPE) in.readSerializable();
		this.title = in.readString();
		this.url = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return the date
	 */
	public Date getDate() {
		return date;
	}

	/**
	 * @return the id
	 */
	@JsonProperty("_id")
	public String getId() {
		return id;
	}

	/**
	 * @return the order
	 */
	public Integer getOrder() {
		// An unset order is reported as 0, never null.
		if (order == null) {
			return 0;
		} else {
			return order;
		}
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @return the type
	 */
	public UserExtra.TYPE getType() {
		return type;
	}

	/**
	 * @return the typeAsString
	 */
	public String getTypeAsString() {
		String typeValue = null;
		switch (type) {
		case LINKEDIN:
			typeValue = "linkedin";
			break;
		case FACEBOOK:
			typeValue = "facebook";
			break;
		case XING:
			typeValue = "xing";
			break;
		case GOOGLE:
			typeValue = "google";
			break;
		case OTHER:
			typeValue = "other";
			break;
		case PDF:
			typeValue = "pdf";
			break;
		case PHOTO:
			typeValue = "photo";
			break;
		case PORTFOLIO:
			typeValue = "portfolio";
			break;
		case WEBSITE:
			typeValue = "website";
			break;
		}
		return typeValue;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * Return a value denoting if this extra is editable by the user
	 * 
	 * @return true if it's editable
	 */
	public boolean isEditable() {
		boolean editable;
		switch (this.type) {
		case PDF:
		case OTHER:
		case PHOTO:
		case PORTFOLIO:
		case WEBSITE:
			editable = true;
			break;
		default:
			editable = false;
		}
		return editable;
	}

	/**
	 * Return if this extra should be visible
	 * 
	 * @return true if visible
	 */
	public Boolean isVisible() {
		return visible;
	}

	/**
	 * @param date
	 *            the date to set
	 */
	public void setDate(Date date) {
		this.date = date;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param order
	 *            the order to set
	 */
	public void setOrder(int order) {
		this.order = order;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @param typeString
	 *            the type to set
	 */
	public void setType(String typeString) {
		if (typeString.equals("portfolio")) {
			this.type = TYPE.PORTFOLIO;
		} else if (typeString.equals("pdf")) {
			this.type = TYPE.PDF;
		} else if (typeString.equals("photo")) {
			this.type = TYPE.PHOTO;
		} else if (typeString.equals("website")) {
			this.type = TYPE.WEBSITE;
		} else if (typeString.equals("linkedin")) {
			this.type = TYPE.LINKEDIN;
		} else if (typeString.equals("facebook")) {
			this.type = TYPE.FACEBOOK;
		} else if (typeString.equals("xing")) {
			this.type = TYPE.XING;
		} else if (typeString.equals("google")) {
			this.type = TYPE.GOOGLE;
		} else if (typeString.equals("other")) {
			this.type = TYPE.OTHER;
		}
	}
	
	public void setTypeByEnum( TYPE linkedin ){
		this.type = linkedin;
	}

	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @param visible
	 *            the visible to set
	 */
	public void setVisible(Boolean visible) {
		this.visible = visible;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		if (this.date != null) {
			dest.writeLong(this.date.getTime());
		} else {
			dest.writeLong(0);
		}
		dest.writeSerializable(this.type);
		dest.writeString(this.title);
		dest.writeString(this.url);

	}
}
