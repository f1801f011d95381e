package com.obvotix.jobswipr.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obvotix.jobswipr.JobSwipeApplication;
import com.obvotix.jobswipr.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Parcelable job posting. readFromParcel must take values in the same order, with the same
 * presence bytes, as writeToParcel writes them. One mismatch shifts every later read.
 */
public class Job implements Parcelable {

	/**
	 * The way the job is applied to
	 */
	public enum MODE {
		APPLYVIAAPP, JOBAD
	}

	private String id;

	private Media image;
	private String name;
	private String distance;
	private String description;
	private String website;
	private Company company;
	private Location location;
	private List<Tag> tags;
	private List<MatchRound> rounds;
	private String video;
	private JobInternal internal;
	private boolean selectedCandidate;
	private User mainContact;

	/**
	 * The mode, set from a string but stored as enum
	 */
	private MODE mode;
	private List<String> weWant;
	private List<String> weOffer;
	private List<String> yourTask;

	private String type;
	private String wage;
	private List<Question> questions;

	private List<JobField> fields;
	private List<JobSpecificField> specificFields;

	/**
	 * Required fields, checked for "cv", "aboutme", "job", "education"
	 */
	private List<String> requiredFields;

	private String finishUrl;
	private boolean openQuestions;
	private String highlightColor;
	private String youtubeVideo;
	private int openRecruiterTodos;
	private Date date;

	private int identifier;

	/**
	 * Jobs built here default to APPLYVIAAPP. The Parcel constructor does not call this one, so
	 * there the mode comes from the parcel.
	 */
	public Job() {
		mode = MODE.APPLYVIAAPP;
	}

	public String getId() {
		return id;
	}

	public Media getImage() {
		return image;
	}

	public String getName() {
		return name;
	}

	public String getDistance() {
		return distance;
	}

	public String getDescription() {
		return description;
	}

	public String getWebsite() {
		return website;
	}

	@JsonProperty("_company")
	public Company getCompany() {
		return company;
	}

	/**
	 * @return the location
	 */
	public Location getLocation() {
		return location;
	}

	/**
	 * @param location
	 *          the location to set
	 */
	@JsonProperty("_location")
	public void setLocation(Location location) {
		this.location = location;
	}

	/**
	 * @return the tags
	 */
	public List<Tag> getTags() {
		return tags;
	}

	/**
	 * @return the rounds
	 */
	public List<MatchRound> getRounds() {
		return rounds;
	}

	/**
	 * @return the mainContact
	 */
	@JsonProperty("_mainContact")
	public User getMainContact() {
		return mainContact;
	}

	/**
	 * @param mainContact
	 *          the mainContact to set
	 */
	public void setMainContact(User mainContact) {
		this.mainContact = mainContact;
	}

	/**
	 * @return the mode
	 */
	public MODE getMode() {
		return mode;
	}

	/**
	 * @return the weWant
	 */
	public List<String> getWeWant() {
		return weWant;
	}

	/**
	 * @return the weOffer
	 */
	public List<String> getWeOffer() {
		return weOffer;
	}

	/**
	 * @return the yourTask
	 */
	public List<String> getYourTask() {
		return yourTask;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @return the wage
	 */
	public String getWage() {
		return wage;
	}

	/**
	 * @return the video
	 */
	public String getVideo() {
		return video;
	}

	/**
	 * @return the questions
	 */
	public List<Question> getQuestions() {
		return questions;
	}

	/**
	 * @return the fields
	 */
	public List<JobField> getFields() {
		return fields;
	}

	/**
	 * @return the specificFields
	 */
	public List<JobSpecificField> getSpecificFields() {
		return specificFields;
	}

	/**
	 * @return the finishUrl
	 */
	public String getFinishUrl() {
		return finishUrl;
	}

	/**
	 * @return the openQuestions
	 */
	public boolean isOpenQuestions() {
		return openQuestions;
	}

	/**
	 * @return the highlightColor
	 */
	public String getHighlightColor() {
		return highlightColor;
	}

	/**
	 * @return the youtubeVideo
	 */
	public String getYoutubeVideo() {
		return youtubeVideo;
	}

	/**
	 * @return the openRecruiterTodos
	 */
	public int getOpenRecruiterTodos() {
		return openRecruiterTodos;
	}

	/**
	 * @return the date
	 */
	public Date getDate() {
		return date;
	}

	/**
	 * @return the identifier
	 */
	public int getIdentifier() {
		return identifier;
	}

	/**
	 * @return the internal
	 */
	public JobInternal getInternal() {
		return internal;
	}

	/**
	 * @return the requiredFields
	 */
	public List<String> getRequiredFields() {
		return requiredFields;
	}

	/**
	 * These four checks return false when requiredFields is null. Each one tests a single exact
	 * lowercase key.
	 */
	public boolean isAboutMeRequired() {
		return requiredFields != null && requiredFields.contains("aboutme");
	}

	public boolean isCVRequired() {
		return requiredFields != null && requiredFields.contains("cv");
	}

	public boolean isEducationRequired() {
		return requiredFields != null && requiredFields.contains("education");
	}

	public boolean isJobRequired() {
		return requiredFields != null && requiredFields.contains("job");
	}

	/**
	 * Logo of the job: its image, else the company logo, else the address of a fallback
	 * drawable resource
	 */
	public String getJobLogo() {
		// The job image wins even when the company has a logo. A company with no logo falls back
		// the same way as no company.
		return getImage() != null ? getImage().getUrl() : (getCompany() != null) && getCompany().getLogo() != null ? getCompany().getLogo()
				.getUrl() : "android.resource://" + JobSwipeApplication.getAppContext().getPackageName() + "/" + R.drawable.job_logo_default;
	}

	/**
	 * @return the selectedCandidate
	 */
	public boolean isSelectedCandidate() {
		return selectedCandidate;
	}

	/******
	 * Setters
	 * 
	 *******/

	@JsonProperty("_id")
	public void setId(String id) {
		this.id = id;
	}

	public void setImage(Media image) {
		this.image = image;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public void setCompany(Company company) {
		this.company = company;
	}

	/**
	 * @param tags
	 *          the tags to set
	 */
	@JsonProperty("_tags")
	public void setTags(List<Tag> tags) {
		this.tags = tags;
	}

	/**
	 * @param rounds
	 *          the rounds to set
	 */
	public void setRounds(List<MatchRound> rounds) {
		this.rounds = rounds;
	}

	/**
	 * Only the exact string "jobad" selects JOBAD. Any other value, including other casing, gives
	 * APPLYVIAAPP.
	 */
	public void setMode(String mode) {
		if (mode.equals("jobad"))
			this.mode = MODE.JOBAD;
		else
			this.mode = MODE.APPLYVIAAPP;
	}

	/**
	 * @param mode
	 *          the mode to set
	 */
	public void setModeEnum(MODE mode) {
		this.mode = mode;
	}

	/**
	 * @param weWant
	 *          the weWant to set
	 */
	public void setWeWant(List<String> weWant) {
		this.weWant = weWant;
	}

	/**
	 * @param weOffer
	 *          the weOffer to set
	 */
	public void setWeOffer(List<String> weOffer) {
		this.weOffer = weOffer;
	}

	/**
	 * @param yourTask
	 *          the yourTask to set
	 */
	public void setYourTask(List<String> yourTask) {
		this.yourTask = yourTask;
	}

	/**
	 * @param type
	 *          the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @param video
	 *          the video to set
	 */
	public void setVideo(String video) {
		this.video = video;
	}

	/**
	 * @param wage
	 *          the wage to set
	 */
	public void setWage(String wage) {
		this.wage = wage;
	}

	/**
	 * @param questions
	 *          the questions to set
	 */
	public void setQuestions(List<Question> questions) {
		this.questions = questions;
	}

	/**
	 * @param fields
	 *          the fields to set
	 */
	public void setFields(List<JobField> fields) {
		this.fields = fields;
	}

	/**
	 * @param specificFields
	 *          the specificFields to set
	 */
	public void setSpecificFields(List<JobSpecificField> specificFields) {
		this.specificFields = specificFields;
	}

	/**
	 * @param finishUrl
	 *          the finishUrl to set
	 */
	public void setFinishUrl(String finishUrl) {
		this.finishUrl = finishUrl;
	}

	/**
	 * @param openQuestions
	 *          the openQuestions to set
	 */
	public void setOpenQuestions(boolean openQuestions) {
		this.openQuestions = openQuestions;
	}

	/**
	 * @param highlightColor
	 *          the highlightColor to set
	 */
	public void setHighlightColor(String highlightColor) {
		this.highlightColor = highlightColor;
	}

	/**
	 * @param youtubeVideo
	 *          the youtubeVideo to set
	 */
	public void setYoutubeVideo(String youtubeVideo) {
		this.youtubeVideo = youtubeVideo;
	}

	/**
	 * @param openRecruiterTodos
	 *          the openRecruiterTodos to set
	 */
	public void setOpenRecruiterTodos(int openRecruiterTodos) {
		this.openRecruiterTodos = openRecruiterTodos;
	}

	/**
	 * @param date
	 *          the date to set
	 */
	public void setDate(Date date) {
		this.date = date;
	}

	/**
	 * @param identifier
	 *          the identifier to set
	 */
	public void setIdentifier(int identifier) {
		this.identifier = identifier;
	}

	/**
	 * @param internal
	 *          the internal to set
	 */
	public void setInternal(JobInternal internal) {
		this.internal = internal;
	}

	/**
	 * @param selectedCandidate
	 *          the selectedCandidate to set
	 */
	public void setSelectedCandidate(boolean selectedCandidate) {
		this.selectedCandidate = selectedCandidate;
	}

	/**
	 * @param requiredFields
	 *          the requiredFields to set
	 */
	public void setRequiredFields(List<String> requiredFields) {
		this.requiredFields = requiredFields;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public Job(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * The order here follows writeToParcel, not the field declarations: wage comes after company,
	 * and location comes after type.
	 */
	private void readFromParcel(Parcel in) {

		id = in.readString();
		if (in.readByte() == 1) {
			image = (Media) in.readParcelable(Media.class.getClassLoader());
		}
		name = in.readString();
		distance = in.readString();
		description = in.readString();
		website = in.readString();
		if (in.readByte() == 1) {
			company = (Company) in.readParcelable(Company.class.getClassLoader());
		}
		wage = in.readString();
		if (in.readByte() == 1) {
			// A list behind a presence byte stays null when the byte was 0. A new list is made
			// only when data follows.
			tags = new ArrayList<Tag>();
			in.readList(tags, Tag.class.getClassLoader());
		}
		if (in.readByte() == 1) {
			rounds = new ArrayList<MatchRound>();
			in.readList(rounds, MatchRound.class.getClassLoader());
		}
		if (in.readByte() == 1) {
			mainContact = (User) in.readParcelable(User.class.getClassLoader());
		}
		highlightColor = in.readString();
		youtubeVideo = in.readString();
		video = in.readString();
		finishUrl = in.readString();
		type = in.readString();
		if (in.readByte() == 1) {
			location = (Location) in.readParcelable(Location.class.getClassLoader());
		}
		// The mode enum is written with writeSerializable, so it comes back through
		// readSerializable, not as a string.
		mode = (MODE) in.readSerializable();
		// These three lists have no presence byte and are always read into new lists, so they are
		// not null after unparcelling.
		weWant = new ArrayList<String>();
		in.readStringList(weWant);
		weOffer = new ArrayList<String>();
		in.readStringList(weOffer);

		yourTask = new ArrayList<String>();
		in.readStringList(yourTask);

		if (in.readByte() == 1) {
			fields = new ArrayList<JobField>();
			in.readList(fields, JobField.class.getClassLoader());
		}

		if (in.readByte() == 1) {
			// specificFields and questions come back as LinkedList, the other lists as ArrayList.
			specificFields = new LinkedList<JobSpecificField>();
			in.readList(specificFields, JobSpecificField.class.getClassLoader());
		}

		// Booleans travel as one byte each. The fields start as false, so only a 1 needs handling.
		if (in.readByte() == 1) {
			openQuestions = true;
		}
		if (in.readByte() == 1) {
			selectedCandidate = true;
		}

		if (in.readByte() == 1) {
			questions = new LinkedList<Question>();
			in.readList(questions, Question.class.getClassLoader());
		}

		if (in.readByte() == 1) {
			internal = (JobInternal) in.readParcelable(JobInternal.class.getClassLoader());
		}

		// read the date
		long tmpDate = in.readLong();
		// A stored 0 means no date, so a date exactly at the epoch also reads back as null.
		if (tmpDate != 0)
			date = new Date(tmpDate);


		openRecruiterTodos = in.readInt();
		requiredFields = in.createStringArrayList();
		// This is the last value in the parcel. New values must be added at the same position on
		// both the read and the write side.
		identifier = in.readInt();


	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		// Each nullable object or list gets a byte first: 1 when present, 0 when absent. The value
		// itself is written only when present.
		dest.writeByte((byte) (image != null ? 1 : 0));
		if (image != null)
			dest.writeParcelable(image, flags);

		dest.writeString(name);
		dest.writeString(distance);
		dest.writeString(description);
		dest.writeString(website);
		dest.writeByte((byte) (company != null ? 1 : 0));
		if (company != null)
			dest.writeParcelable(company, flags);
		dest.writeString(wage);
		dest.writeByte((byte) (tags != null ? 1 : 0));
		if (tags != null)
			dest.writeList(tags);
		dest.writeByte((byte) (rounds != null ? 1 : 0));
		if (rounds != null)
			dest.writeList(rounds);
		dest.writeByte((byte) (mainContact != null ? 1 : 0));
		if (mainContact != null)
			dest.writeParcelable(mainContact, flags);
		dest.writeString(highlightColor);
		dest.writeString(youtubeVideo);
		dest.writeString(video);
		dest.writeString(finishUrl);
		dest.writeString(type);
		dest.writeByte((byte) (location != null ? 1 : 0));
		if (location != null)
			dest.writeParcelable(location, flags);
		dest.writeSerializable(mode);
		dest.writeStringList(weWant);
		dest.writeStringList(weOffer);
		dest.writeStringList(yourTask);
		dest.writeByte((byte) (fields != null ? 1 : 0));
		if (fields != null)
			dest.writeList(fields);
		dest.writeByte((byte) (specificFields != null ? 1 : 0));
		if (specificFields != null)
			dest.writeList(specificFields);

		dest.writeByte((byte) (openQuestions ? 1 : 0));
		dest.writeByte((byte) (selectedCandidate ? 1 : 0));
		dest.writeByte((byte) (questions != null ? 1 : 0));
		if (questions != null)
			dest.writeList(questions);
		dest.writeByte((byte) (internal != null ? 1 : 0));
		if (internal != null)
			dest.writeParcelable(internal, flags);

		// The date goes out as epoch milliseconds, with 0 meaning no date.
		dest.writeLong((date != null ? date.getTime() : 0));
		dest.writeInt(openRecruiterTodos);
		dest.writeStringList(requiredFields);
		dest.writeInt(identifier);
	}

	public static final Parcelable.Creator CREATOR = new JobCreator();

	/**
	 * Jobs are equal when their ids match. The exact class must also match, so a subclass instance
	 * never equals a Job.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (obj == null || obj.getClass() != this.getClass()) {
			return false;
		}
		return this.getId() != null && this.getId().equals(((Job) obj).getId());
	}

	@Override
	public int hashCode() {
		return id != null ? id.hashCode() : 0;
	}

}
