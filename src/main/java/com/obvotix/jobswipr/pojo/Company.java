/*
 * Models a company that Jackson fills from JSON, where the "_id" and "_industry" keys feed id and
 * industry, and that Android passes between components as a Parcelable. writeToParcel and
 * readFromParcel share one fixed order: id, name, a logo flag byte and the logo, then video,
 * youtubeVideo, description, website and industry. CompanyCreator rebuilds instances through the
 * Parcel constructor. Equality and hashing both rest on the name alone.
 */
package com.obvotix.jobswipr.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Company implements Parcelable {

	private String id;
	private String name;
	private Media logo;
	private String video;
	private String youtubeVideo;
	private String description;
	private String website;

	private String industry;

	@JsonProperty("_id")
	public String getId() {
		return id;
	}

	/**
	 * Used by CompanyCreator; every field is filled by readFromParcel in the order writeToParcel
	 * wrote it.
	 */
	public Company(Parcel in) {
		readFromParcel(in);
	}

	public Company() {
	}

	public Company(String id) {
		this();
		this.id = id;
	}

	/**
	 * Only the name is compared: two companies with the same name are equal even if their ids or
	 * other fields differ. A company without a name equals only itself.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj != null && obj instanceof Company) {
			return obj == this || getName() != null && getName().equals(((Company) obj).getName());
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Hashes only the name to stay consistent with equals; a null name hashes to 0.
		return name != null ? name.hashCode() : 0;
	}

	public String getName() {
		return name;
	}

	public Media getLogo() {
		return logo;
	}

	public String getIndustry() {
		return industry;
	}

	public String getVideo() {
		return video;
	}

	public String getYoutubeVideo() {
		return youtubeVideo;
	}

	public String getDescription() {
		return description;
	}

	public String getWebsite() {
		return website;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLogo(Media logo) {

		this.logo = logo;
	}

	@JsonProperty("_industry")
	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public void setYoutubeVideo(String youtubeVideo) {
		this.youtubeVideo = youtubeVideo;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		// The flag is 1 only when a logo follows; readFromParcel reads the logo only on 1, so the
		// flag and the conditional write must stay paired.
		dest.writeByte((byte) (logo != null ? 1 : 0));
		if (logo != null)
			dest.writeParcelable(logo, flags);
		dest.writeString(video);
		dest.writeString(youtubeVideo);
		dest.writeString(description);
		dest.writeString(website);
		dest.writeString(industry);
	}

	/**
	 * Must read in exactly the order writeToParcel writes; one step out of line would put each
	 * later string in the wrong field.
	 */
	private void readFromParcel(Parcel in) {

		id = in.readString();
		name = in.readString();
		if (in.readByte() == 1) {
			logo = (Media) in.readParcelable(Media.class.getClassLoader());
		}
		video = in.readString();
		youtubeVideo = in.readString();
		description = in.readString();
		website = in.readString();
		industry = in.readString();

	}

	public static final Parcelable.Creator CREATOR = new CompanyCreator();

}
