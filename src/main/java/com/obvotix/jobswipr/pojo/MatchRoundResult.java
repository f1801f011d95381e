/*
 * Records a match's progress within one round: the round number, the number of the action in
 * progress, and the results of its actions. Match finds this object by round number, then picks
 * the ActionItemResult whose action equals currentAction. The round, currentAction and action
 * results go into a Parcel in that order, with a presence byte before the list; id is not
 * parcelled.
 */
package com.obvotix.jobswipr.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class MatchRoundResult implements Parcelable {

	public static final Parcelable.Creator	CREATOR	= new Creator() {

														@Override
														public MatchRoundResult createFromParcel(Parcel in) {

															return new MatchRoundResult(in);
														}

														@Override
														public MatchRoundResult[] newArray(int size) {
															return new MatchRoundResult[size];
														}

													};
	private List<ActionItemResult>			actions;
	/**
	 * Holds an action number, not an index into actions; it defaults to 0, the same value Match's
	 * getCurrentActionObject uses when no result exists.
	 */
	private int								currentAction;

	private String							id;

	private int								round;

	public MatchRoundResult() {
		super();
	}

	public MatchRoundResult(Parcel in) {
		readFromParcel(in);
	}

	public int describeContents() {
		return 0;
	}

	public List<ActionItemResult> getActions() {
		return actions;
	}

	/**
	 * @return the currentAction
	 */
	public int getCurrentAction() {
		return currentAction;
	}

	@JsonProperty("_id")
	public String getId() {
		return id;
	}

	public int getRound() {
		return round;
	}

	private void readFromParcel(Parcel in) {
		round = in.readInt();
		currentAction = in.readInt();
		if (in.readByte() == 1) {
			actions = new ArrayList<ActionItemResult>();
			in.readList(actions, ActionItemResult.class.getClassLoader());
		}
	}

	/**
	 * setActionResults and setItems both fill actions; under Jackson's bean naming they bind
	 * properties "actionResults" and "items".
	 */
	public void setActionResults(List<ActionItemResult> actions) {
		this.actions = actions;
	}

	public void setCurrentAction(int currentAction) {
		this.currentAction = currentAction;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setItems(List<ActionItemResult> actions) {
		this.actions = actions;
	}

	public void setRound(int round) {
		this.round = round;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(round);
		dest.writeInt(currentAction);
		dest.writeByte((byte) (actions != null ? 1 : 0));
		if (actions != null) {
			dest.writeList(actions);
		}
	}

}
