/*
 * Holds a user as Jackson fills it from a reply, with the profile, filter, experience, skills and
 * vote data. finalizeUserObject derives each tag's likes and the two vote totals from tagInfos, so
 * it must run after parsing, or after tags or tagInfos change, before those numbers are read. Only
 * five strings go into a parcel, so after a parcel round trip the lists are empty and the objects
 * and flags are unset.
 */
package com.obvotix.jobswipr.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A user: the logged-in job seeker with the whole profile, or a job's contact person. The parcel
 * carries only the name, image and url, which is what a job's contact shows.
 */
public class User implements Parcelable {

	/**
	 * Reads the five strings in the same order that writeToParcel writes them. The collections
	 * keep their empty defaults and the nested objects stay null.
	 */
	public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
		public User createFromParcel(Parcel in) {
			User user = new User();
			user.id = in.readString();
			user.displayName = in.readString();
			user.firstName = in.readString();
			user.image = in.readString();
			user.url = in.readString();
			return user;
		}

		public User[] newArray(int size) {
			return new User[size];
		}
	};

	private String id;
	private String displayName;
	private String firstName;
	private String image;
	private String url;
	private UserProfil general;
	private JobFilter jobFilter;
	/**
	 * The lists start empty, so the loops in finalizeUserObject run on a reply that lacks these
	 * keys. A reply that sets a key to null replaces the empty list with null.
	 */
	private List<UserExtra> extras = new ArrayList<UserExtra>();
	private List<JobPosition> positions = new ArrayList<JobPosition>();
	private List<UserEducation> education = new ArrayList<UserEducation>();
	private List<Tag> tags = new ArrayList<Tag>();
	private List<TagInfo> tagInfos = new ArrayList<TagInfo>();
	private ProviderProfile linkedin;
	private ProviderProfile xing;
	private boolean superuser;
	private boolean userProfileCompleted;
	private boolean activeJobSearcher;
	private int totalVotes;
	private int uniqueVotes;

	/**
	 * Recomputes each tag's likes, and the total and unique votes, from the tag infos.
	 */
	public void finalizeUserObject() {
		// Each tag is first reset to 0, so running this twice gives the same result. For example,
		// infos {java:[a,b]} and {sql:[b,c]} give java 2 likes and sql 2 likes, totalVotes 4 and
		// uniqueVotes 3 (a, b, c). An info with a null or unknown tag still counts toward both
		// totals but adds likes to no tag. Every votes list must be non-null.
		Set<String> voters = new HashSet<String>();
		totalVotes = 0;
		for (Tag tag : tags) {
			tag.setLikes(0);
		}
		for (TagInfo info : tagInfos) {
			totalVotes += info.getVotes().size();
			voters.addAll(info.getVotes());
			for (Tag tag : tags) {
				// Matches the info's tag against the tag id, not its name. Two tags with the same
				// id would both receive the votes.
				if (info.getTag() != null && info.getTag().equals(tag.getId())) {
					tag.setLikes(tag.getLikes() + info.getVotes().size());
				}
			}
		}
		// The set collapses voters who voted on several tags, so a user is counted once however
		// many tags they voted for.
		uniqueVotes = voters.size();
	}

	/**
	 * Maps the JSON key _id onto this property when reading and writing.
	 */
	@JsonProperty("_id")
	public String getId() {
		return id;
	}

	@JsonProperty("_id")
	public void setId(String id) {
		this.id = id;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public UserProfil getGeneral() {
		return general;
	}

	public void setGeneral(UserProfil general) {
		this.general = general;
	}

	public JobFilter getJobFilter() {
		return jobFilter;
	}

	public void setJobFilter(JobFilter jobFilter) {
		this.jobFilter = jobFilter;
	}

	public List<UserExtra> getExtras() {
		return extras;
	}

	public void setExtras(List<UserExtra> extras) {
		this.extras = extras;
	}

	public List<JobPosition> getPositions() {
		return positions;
	}

	public void setPositions(List<JobPosition> positions) {
		this.positions = positions;
	}

	public List<UserEducation> getEducation() {
		return education;
	}

	public void setEducation(List<UserEducation> education) {
		this.education = education;
	}

	public List<Tag> getTags() {
		return tags;
	}

	public void setTags(List<Tag> tags) {
		this.tags = tags;
	}

	public List<TagInfo> getTagInfos() {
		return tagInfos;
	}

	public void setTagInfos(List<TagInfo> tagInfos) {
		this.tagInfos = tagInfos;
	}

	public ProviderProfile getLinkedin() {
		return linkedin;
	}

	public void setLinkedin(ProviderProfile linkedin) {
		this.linkedin = linkedin;
	}

	public ProviderProfile getXing() {
		return xing;
	}

	public void setXing(ProviderProfile xing) {
		this.xing = xing;
	}

	public boolean isSuperuser() {
		return superuser;
	}

	public void setSuperuser(boolean superuser) {
		this.superuser = superuser;
	}

	public boolean isUserProfileCompleted() {
		return userProfileCompleted;
	}

	public void setUserProfileCompleted(boolean userProfileCompleted) {
		this.userProfileCompleted = userProfileCompleted;
	}

	public boolean isActiveJobSearcher() {
		return activeJobSearcher;
	}

	public void setActiveJobSearcher(boolean activeJobSearcher) {
		this.activeJobSearcher = activeJobSearcher;
	}

	/**
	 * Kept out of Jackson's JSON because the value only holds what finalizeUserObject computed.
	 */
	@JsonIgnore
	public int getTotalVotes() {
		return totalVotes;
	}

	@JsonIgnore
	public int getUniqueVotes() {
		return uniqueVotes;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(displayName);
		dest.writeString(firstName);
		dest.writeString(image);
		dest.writeString(url);
	}
}
