/*
 * Adapts a list of matches to rows that show the job, the company, a status line, an optional time
 * or stage label, and the company logo. The adapter shares the list passed to the constructor, so
 * replaceMatch and removeMatch, which find entries by match id, change what it shows. Neither
 * method notifies the adapter, so a redraw is up to the caller. getView keeps a view holder in the
 * row tag for the logo and picks a row state from the job mode first, then the action token, then
 * the user's like state or the current round.
 */
package com.obvotix.jobswipr.viewHelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.obvotix.jobswipr.R;
import com.obvotix.jobswipr.pojo.Job;
import com.obvotix.jobswipr.pojo.Match;
import com.obvotix.jobswipr.util.ActionItemHelper;

import java.util.Date;
import java.util.List;

/**
 * possible view types of a match:
 * <p/>
 * //wait for user to interact
 * token = user
 * userLike = True
 * <p/>
 * //no interaction needed
 * token = company
 * <p/>
 * //dismissed jobs
 * <p/>
 * token = user
 * time limit over
 */

public class   MatchArrayAdapter extends ArrayAdapter<Match> {
    private int layoutRes;
    private Activity activity;
    private List<Match> matches;


    public MatchArrayAdapter(Activity act, int layoutRes, List<Match> matches) {
        super(act, layoutRes, matches);
        this.activity = act;
        this.layoutRes = layoutRes;
        this.matches = matches;
    }

    /**
     * Puts replMatch in place of the first element with the same id and returns true. The element
     * that set returns was just read from the list, so false only means no id matched.
     */
    public boolean replaceMatch(Match replMatch) {
        boolean success = false;
        for (Match match : matches) {
            if (match.getId().equals(replMatch.getId())) {
                int idx = matches.indexOf(match);
                success = matches.set(idx, replMatch) != null;
                break;
            }
        }
        return success;
    }

    /**
     * Removes the first element whose id equals rmMatch's id and returns whether it was removed,
     * which is false when no id matches.
     */
    public boolean removeMatch(Match rmMatch) {
        boolean success = false;
        for (Match match : matches) {
            if (match.getId().equals(rmMatch.getId())) {
                success = matches.remove(match);
                // Leaving the loop right after remove keeps the for-each iterator from moving over
                // the changed list, which would throw ConcurrentModificationException.
                break;
            }
        }
        return success;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        MatchArrayAdapter$ViewHolder viewHolder;
        // A new row stores its view holder as the tag, and a recycled row hands back the holder
        // made when it was inflated.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(layoutRes, parent, false);
            viewHolder = new MatchArrayAdapter$ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else viewHolder = (MatchArrayAdapter$ViewHolder) convertView.getTag();
        // The indicator is reset on every call because the overdue branch hides it and this row
        // may be recycled.
        convertView.findViewById(R.id.status_indicator).setVisibility(View.VISIBLE);
        Match mm = getItem(position);
        // A missing match or job leaves the row as it was recycled or inflated, with no text set.
        if (mm != null && mm.getJob() != null) {
            ((TextView) convertView.findViewById(R.id.job_name)).setText(mm.getJob().getName());
            ((TextView) convertView.findViewById(R.id.company_name)).setText(mm.getJob().getCompany().getName());

            TextView status = (TextView) convertView.findViewById(R.id.job_status);
            int iconColor = Color.DKGRAY;


            // Job ads skip all action state: the time, stage and remaining views are hidden and
            // only the job-ad label shows.
            if (mm.getJob().getMode() == Job.MODE.JOBAD) {
                convertView.findViewById(R.id.has_time_info).setVisibility(View.GONE);
                convertView.findViewById(R.id.status_holder).setVisibility(View.GONE);
                convertView.findViewById(R.id.remaining_time).setVisibility(View.GONE);
                iconColor = activity.getResources().getColor(R.color.material_blue_grey_700);
                status.setText(activity.getString(R.string.job_ad));
            } else if (mm.getActionToken() == Match.ACTIONTOKEN.USER) {
                // The user holds the action here. A liked match shows either its running step or
                // that its time is up, and a saved match shows only the saved label.
                if (mm.getLikeuser() == Match.USERLIKE.TRUE) {


                    TextView actionKeeper = (TextView) convertView.findViewById(R.id.status_holder);
                    Date now = new Date();
                    TextView remainingTime=(TextView)convertView.findViewById(R.id.remaining_time);
                    // The step counts as over when its start time plus the action's time, taken as
                    // seconds and scaled by 1000, lies before now. For example, a start at
                    // 1,000,000 ms with time 600 gives a deadline of 1,600,000 ms, so at 1,700,000
                    // ms the row shows 0m, a red done label and no status indicator.
                    if (mm.getActionToken() == Match.ACTIONTOKEN.CANCEL || (mm.getCurrentActionResultObject() != null && mm.getCurrentActionResultObject().getStartTime() != null && mm.getCurrentActionResultObject().getStartTime()
                            .getTime() + mm.getCurrentActionObject().getTime() * 1000L - now.getTime() < 0)) {
                        remainingTime.setText("0m");
                        remainingTime.setVisibility(View.VISIBLE);
                        actionKeeper.setText(activity.getString(R.string.status_done));
                        actionKeeper.setTextColor(Color.RED);
                        status.setText("");
                        convertView.findViewById(R.id.status_indicator).setVisibility(View.GONE);
                        iconColor = Color.DKGRAY;
                    } else {
                        // With a current action, the label puts the round's done and total action
                        // counts into the [action] and [totalActions] placeholders, for example 2
                        // and 5. The status then shows the individual-status text followed by the
                        // action's title.
                        if (mm.getCurrentActionObject() != null) {
                            iconColor = activity.getResources().getColor(R.color.material_blue_grey_700);
                            remainingTime.setText(ActionItemHelper.formatRemaining(mm.getCurrentActionObject(), mm.getCurrentActionResultObject()));
                            remainingTime.setVisibility(View.VISIBLE);
                            actionKeeper.setTextColor(ContextCompat.getColor(activity, R.color.material_green_700));
                            actionKeeper.setText(activity.getString(R.string.status_individualjob).replace("[action]", mm.getCurrentRoundDoneActions()+"").replace("[totalActions]", mm.getCurrentRoundTotalActions()+""));
                            status.setText(getContext().getString(R.string.job_individual_status) + " " + mm.getCurrentActionObject().getTitle());
                            status.setVisibility(View.VISIBLE);
                        }
                    }
                    actionKeeper.setVisibility(View.VISIBLE);
                    convertView.findViewById(R.id.has_time_info).setVisibility(View.VISIBLE);
                } else if (mm.getLikeuser() == Match.USERLIKE.SAVED) {
                    ((TextView) convertView.findViewById(R.id.status_holder)).setVisibility(View.GONE);
                    convertView.findViewById(R.id.has_time_info).setVisibility(View.GONE);
                    convertView.findViewById(R.id.remaining_time).setVisibility(View.GONE);
                    status.setText(activity.getString(R.string.saved_job));
                }
            } else {
                //no job interaction
                convertView.findViewById(R.id.has_time_info).setVisibility(View.GONE);
                // Every other token hides the time and stage views first, and only the company
                // branch shows the stage label again.
                convertView.findViewById(R.id.status_holder).setVisibility(View.GONE);
                convertView.findViewById(R.id.remaining_time).setVisibility(View.GONE);
                if (mm.getActionToken() == Match.ACTIONTOKEN.DONE) {
                    status.setText(activity.getString(R.string.job_done));
                } else if (mm.getActionToken() == Match.ACTIONTOKEN.COMPANY) {
                    // NO_ROUND gets a no-interaction label. Otherwise the zero-based round is
                    // shown one-based, so round 0 reads as stage 1. Both cases put how long ago
                    // the user acted into the [time] placeholder.
                    if (mm.getCurrentRound() == Match.NO_ROUND) {
                        TextView stageKeeper = (TextView) convertView.findViewById(R.id.status_holder);
                        stageKeeper.setVisibility(View.VISIBLE);
                        stageKeeper.setText(activity.getString(R.string.no_interaction));
                        stageKeeper.setTextColor(Color.DKGRAY);
                        status.setText(getContext().getString(R.string.step_in_process).replace("[time]", ActionItemHelper.formatTimeAgo(mm.getDateuseraction())));
                    } else {
                        TextView stageKeeper = (TextView) convertView.findViewById(R.id.status_holder);
                        stageKeeper.setVisibility(View.VISIBLE);
                        stageKeeper.setText(activity.getString(R.string.status_stage).replace("[round]", String.valueOf(mm.getCurrentRound() + 1)));
                        stageKeeper.setTextColor(Color.DKGRAY);
                        status.setText(getContext().getString(R.string.step_in_process).replace("[time]", ActionItemHelper.formatTimeAgo(mm.getDateuseraction())));
                    }
                } else if (mm.getActionToken() == Match.ACTIONTOKEN.OTHERJOB) {
                    status.setText(activity.getString(R.string.hired_somewhere));
                } else {
                    // Any token not handled above shows the job as available.
                    status.setText(activity.getString(R.string.available));
                }


            }

            ((ImageView) convertView.findViewById(R.id.icon)).setImageDrawable(
                    new IconicsDrawable(convertView.getContext(), FontAwesome.Icon.faw_angle_right)
                            .color(iconColor)
                            .sizeDp(15));

            // A failed logo load is printed and swallowed, so the row is still returned with its
            // texts set.
            try {
                Glide
                        .with(activity)
                        .load(mm.getJob().getJobLogo())
                        .fitCenter()
                        .crossFade()
                        .into(viewHolder.logo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }


}
