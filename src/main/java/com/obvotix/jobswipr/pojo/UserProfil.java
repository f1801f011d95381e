/*
 * Holds the general profile data of a user as a bean that Jackson fills through its setters from a
 * User's general object. It is not Parcelable, so it is lost when a User is passed in a parcel.
 * The birthday is read with Jackson's default Date handling.
 */
package com.obvotix.jobswipr.pojo;

import java.util.Date;

/**
 * The general part of a user's profile: contact data and the slogan.
 */
public class UserProfil {

	private String email;
	private Date birthday;
	private String gender;
	private String interests;
	private String phone;
	private String slogan;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getInterests() {
		return interests;
	}

	public void setInterests(String interests) {
		this.interests = interests;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSlogan() {
		return slogan;
	}

	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}
}
