/*
 * Models a match on a job: its id, the job, action dates, an action token, the user's like state,
 * answers and per-round progress. Progress is found by joining the job's MatchRound list with this
 * match's MatchRoundResult list on the current round number, then taking the action whose number
 * equals that result's currentAction. Matches sort newest first and are equal when their ids are
 * equal. All state except lastupdate is parcelled in a fixed order that readFromParcel reads back
 * by position.
 */
package com.obvotix.jobswipr.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Match implements Parcelable, Comparable<Match> {
	
	public enum ACTIONTOKEN {
		USER, COMPANY, DONE, CANCEL, OTHERJOB
	};
	
	public enum USERLIKE {
		TRUE, FALSE, SAVED
	};
	
	/**
	 * Marks a match with no current round; currentRound starts here, so round lookups find nothing
	 * unless some round is numbered -1.
	 */
	public static int						NO_ROUND		= -1;
	private ACTIONTOKEN			actionToken;
	private List<Answer>		answers;
	
	private int						currentRound	= NO_ROUND;
	
	private Date				datecompanyaction;
	
	private Date				dateuseraction;
	private String							id;
	private Job								job;
	
	private Date							lastupdate;
	
	private USERLIKE						likeuser;
	
	private String							personalNoText;
	private List<MatchRoundResult>			roundResults;
	
	public Match() {
		super();
	}
	
	public Match(Parcel in) {
		readFromParcel(in);
	}
	
	/**
	 * Must read in writeToParcel's exact order; lastupdate is not in the parcel, so a rebuilt
	 * match has it null and getLastupdate falls back to dateuseraction.
	 */
	private void readFromParcel(Parcel in) {
		this.id = in.readString();
		if (in.readByte() == 1)
			this.job = in.readParcelable(Job.class.getClassLoader());
		long _dateuseraction = in.readLong();
		if (_dateuseraction != 0L)
			this.dateuseraction = new Date(_dateuseraction);
		long _datecompanyaction = in.readLong();
		if (_datecompanyaction != 0L)
			this.datecompanyaction = new Date(_datecompanyaction);
		this.currentRound = in.readInt();
		this.actionToken = (ACTIONTOKEN) in.readSerializable();
		if (in.readByte() == 1) {
			this.roundResults = new ArrayList<MatchRoundResult>();
			in.readList(this.roundResults, MatchRoundResult.class.getClassLoader());
		}
		this.personalNoText = in.readString();
		this.likeuser = (USERLIKE) in.readSerializable();
		if (in.readByte() == 1) {
			this.answers = new ArrayList<Answer>();
			in.readList(this.answers, Answer.class.getClassLoader());
		}
	}
	
	@Override
	public int compareTo(Match another) {
		// Sorts descending: with this updated at 200 ms and another at 100 ms, Date.compareTo
		// gives 1 and the result is -1, so this match comes first. If either date is null they
		// compare equal.
		if (this.getLastupdate() != null && another.getLastupdate() != null) {
			return this.getLastupdate().compareTo(another.getLastupdate()) * -1;
		} else
			return 0;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if ((obj == null) || (obj.getClass() != this.getClass()))
			return false;
		else {
			// object must be Match at this point
			Match test = (Match) obj;
			// Equality depends only on id; every other field may differ.
			return this.getId().equals(test.getId());
		}
	}
	
	public ACTIONTOKEN getActionToken() {
		return actionToken;
	}
	
	public List<Answer> getAnswers() {
		return answers;
	}
	
	/**
	 * Takes the current action number from the result for the current round, or 0 when there is
	 * none, then looks it up among the job's actions for that round. Returns null when that round
	 * has no action list, and a new placeholder titled "no action" when the job has no rounds or
	 * nothing matches.
	 */
	public ActionItem getCurrentActionObject() {
		
		if (job.getRounds() != null) {
			
			int currentAction = 0;
			
			if (getRoundResults() != null) {
				
				// No break: if several results share the current round, the last one's
				// currentAction wins.
				for (MatchRoundResult r : getRoundResults()) {
					
					if (r.getRound() == getCurrentRound()) {
						currentAction = r.getCurrentAction();
					}
				}
			}
			for (MatchRound r : job.getRounds()) {
				
				if (r.getRound() == getCurrentRound()) {
					
					if (r.getActions() == null) {
						return null;
					}
					for (ActionItem i : r.getActions()) {
						if (currentAction == i.getAction()) {
							return i;
						}
					}
				}
			}
		}
		ActionItem i = new ActionItem();
		i.setTitle("no action");
		return i;
		
	}
	
	/**
	 * Returns the action result whose number equals the current round result's currentAction, or
	 * null when that result is missing, has no actions, or none matches.
	 */
	public ActionItemResult getCurrentActionResultObject() {
		MatchRoundResult r = getCurrentRoundResultObject();
		if (r != null && r.getActions() != null) {
			
			for (ActionItemResult itemResult : r.getActions()) {
				if (itemResult.getAction() == r.getCurrentAction()) {
					return itemResult;
				}
			}
		}
		return null;
	}
	
	public int getCurrentRound() {
		return this.currentRound;
	}
	
	/**
	 * Counts the current round's action results that have an end time; 0 when the round has no
	 * result.
	 */
	public int getCurrentRoundDoneActions() {
		int i = 0;
		MatchRoundResult r = getCurrentRoundResultObject();
		if (r != null && r.getActions() != null) {
			
			for (ActionItemResult itemResult : r.getActions()) {
				
				if (itemResult.getEndTime() != null) {
					i++;
				}
			}
		}
		return i;
	}
	
	public MatchRound getCurrentRoundObject() {
		
		if (getJob().getRounds() != null) {
			
			for (MatchRound r : getJob().getRounds()) {
				if (r.getRound() == getCurrentRound()) {
					
					return r;
				}
			}
		}
		return null;
	}
	
	public MatchRoundResult getCurrentRoundResultObject() {
		if (getRoundResults() != null) {
			
			for (MatchRoundResult r : getRoundResults()) {
				
				if (r.getRound() == getCurrentRound()) {
					
					return r;
				}
			}
		}
		return null;
	}
	
	/**
	 * Number of actions the job defines for the current round, or 0; with
	 * getCurrentRoundDoneActions it gives progress such as 2 of 5.
	 */
	public int getCurrentRoundTotalActions() {
		
		MatchRound r = getCurrentRoundObject();
		if (r != null && r.getActions() != null) {
			
			return r.getActions().size();
		}
		return 0;
	}
	
	public Date getDatecompanyaction() {
		return datecompanyaction;
	}
	
	public Date getDateuseraction() {
		return dateuseraction;
	}
	
	@JsonProperty("_id")
	public String getId() {
		return id;
	}
	
	@JsonProperty("_job")
	public Job getJob() {
		return job;
	}
	
	public Date getLastupdate() {
		return lastupdate == null ? dateuseraction : lastupdate;
	}
	
	/**
	 * @return the likeuser
	 */
	public USERLIKE getLikeuser() {
		return likeuser;
	}
	
	public String getPersonalNoText() {
		return personalNoText;
	}
	
	/**
	 * @return the roundResults
	 */
	public List<MatchRoundResult> getRoundResults() {
		return roundResults;
	}
	
	/**
	 * Maps the lowercase tokens "user", "company", "done", "cancel" and "otherjob"; any other
	 * string leaves the value unchanged, and null throws NullPointerException.
	 */
	public void setActionToken(String actionToken) {
		if (actionToken.equals("user")) {
			this.actionToken = ACTIONTOKEN.USER;
		} else if (actionToken.equals("company")) {
			this.actionToken = ACTIONTOKEN.COMPANY;
		} else if (actionToken.equals("done")) {
			this.actionToken = ACTIONTOKEN.DONE;
		} else if (actionToken.equals("cancel")) {
			this.actionToken = ACTIONTOKEN.CANCEL;
		} else if (actionToken.equals("otherjob")) {
			this.actionToken = ACTIONTOKEN.OTHERJOB;
		}
	}
	
	public void setAnswers(List<Answer> answers) {
		this.answers = answers;
	}
	
	public void setCurrentRound(int currentRound) {
		this.currentRound = currentRound;
	}
	
	public void setDatecompanyaction(Date datecompanyaction) {
		this.datecompanyaction = datecompanyaction;
	}
	
	public void setDateuseraction(Date dateuseraction) {
		this.dateuseraction = dateuseraction;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setJob(Job job) {
		this.job = job;
	}
	
	public void setLastupdate(Date lastupdate) {
		this.lastupdate = lastupdate;
	}
	
	/**
	 * @param likeuser
	 *            the likeuser to set
	 */
	public void setLikeuser(String likeuser) {
		if (likeuser.equals("true")) {
			this.likeuser = USERLIKE.TRUE;
		} else if (likeuser.equals("false")) {
			this.likeuser = USERLIKE.FALSE;
		} else if (likeuser.equals("saved")) {
			this.likeuser = USERLIKE.SAVED;
		}
	}
	
	public void setPersonalNoText(String personalNoText) {
		this.personalNoText = personalNoText;
	}
	
	/**
	 * @param roundResults
	 *            the roundResults to set
	 */
	public void setRounds(List<MatchRoundResult> roundResults) {
		this.roundResults = roundResults;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeByte((byte) (this.job != null ? 1 : 0));
		if (this.job != null)
			dest.writeParcelable(this.job, flags);
		dest.writeLong(this.dateuseraction != null ? this.dateuseraction.getTime() : 0L);
		dest.writeLong(this.datecompanyaction != null ? this.datecompanyaction.getTime() : 0L);
		dest.writeInt(this.currentRound);
		dest.writeSerializable(this.actionToken);
		// Each list is preceded by a presence byte so that a null list stays null on read instead
		// of becoming empty.
		dest.writeByte((byte) (this.roundResults != null ? 1 : 0));
		if (this.roundResults != null) {
			dest.writeList(this.roundResults);
		}
		dest.writeString(this.personalNoText);
		dest.writeSerializable(this.likeuser);
		dest.writeByte((byte) (this.answers == null ? 0 : 1));
		if (this.answers != null)
			dest.writeList(answers);
	}
	
	public static final Parcelable.Creator	CREATOR	= new Creator() {
														
														@Override
														public Match createFromParcel(Parcel dest) {
															return new Match(dest);
														}
														
														@Override
														public Match[] newArray(int size) {
															return new Match[size];
														}
													};
	
}
