package com.obvotix.jobswipr.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * The votes on one of the user's tags: the tag's id and the ids of the users who voted for it.
 */
public class TagInfo {

	private String tag;
	private List<String> votes = new ArrayList<String>();

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public List<String> getVotes() {
		return votes;
	}

	public void setVotes(List<String> votes) {
		this.votes = votes;
	}
}
