/*
 * Defines one round of a job as a round number and its ordered action items; Match picks the round
 * whose number equals its current round. Only the round number and the actions go through a
 * Parcel, in the order round, presence byte, then list.
 */
package com.obvotix.jobswipr.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class MatchRound implements Parcelable {

	public static final Parcelable.Creator	CREATOR	= new Creator() {

														@Override
														public MatchRound createFromParcel(Parcel in) {

															return new MatchRound(in);
														}

														@Override
														public MatchRound[] newArray(int size) {
															return new MatchRound[size];
														}

													};
	private List<ActionItem>				actions;

	private String							id;

	private int								round;

	public MatchRound() {
		super();
	}

	public MatchRound(Parcel in) {
		readFromParcel(in);
	}

	public int describeContents() {
		return 0;
	}

	public List<ActionItem> getActions() {
		return actions;
	}

	/**
	 * Reads and writes the id under the JSON key "_id".
	 */
	@JsonProperty("_id")
	public String getId() {
		return id;
	}

	public int getRound() {
		return round;
	}

	/**
	 * id is not read, so a rebuilt round has a null id.
	 */
	private void readFromParcel(Parcel in) {
		round = in.readInt();
		if (in.readByte() == 1) {
			actions = new ArrayList<ActionItem>();
			in.readList(actions, ActionItem.class.getClassLoader());
		}
	}

	public void setActions(List<ActionItem> actions) {
		this.actions = actions;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Under Jackson's bean naming this binds a property "items" to the same actions field that
	 * setActions fills.
	 */
	public void setItems(List<ActionItem> actions) {
		this.actions = actions;
	}

	public void setRound(int round) {
		this.round = round;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(round);
		dest.writeByte((byte) (actions != null ? 1 : 0));
		if (actions != null) {
			dest.writeList(actions);
		}
	}

}
