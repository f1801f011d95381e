/*
 * Handles the answer of the undoLike task that undoLastSwipe starts for one job. On success it
 * removes that job from the list matching lastUserLike and sends a job-undo analytics event. It
 * then asks flingContainer to restore the last object, turns undo grey and shows a restored
 * snackbar. On failure it only shows a not-restored snackbar.
 */
package com.obvotix.jobswipr;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.obvotix.jobswipr.pojo.Job;
import com.obvotix.jobswipr.pojo.Match;
import com.obvotix.jobswipr.viewHelper.MatchList2;

class SwipeFragment$3 implements Handler.Callback
{
    final SwipeFragment fragment;
    final Job job;

    SwipeFragment$3(final SwipeFragment fragment, final Job job) {
        this.fragment = fragment;
        this.job = job;
    }

    @Override
    public boolean handleMessage(final Message msg) {
        // getActivity is null once the fragment has detached. The answer is dropped then, because
        // every branch below needs the activity for the tracker, the logger or the snackbar.
        if (this.fragment.getActivity() == null) {
            return false;
        }
        // msg.obj must hold a Boolean; unboxing a null would throw before any branch runs.
        final boolean success = (boolean)msg.obj;
        if (success) {
            final Tracker mTracker = ((JobSwipeApplication)this.fragment.getActivity().getApplication()).getTracker(TrackerId.GLOBAL_TRACKER);
            Log.d("lastaction", "" + this.fragment.lastUserLike);
            // lastUserLike picks the list. SAVED removes the job from MatchList2 (the saved matches), TRUE removes
            // it from MatchList, and anything else, FALSE or null, only logs a discard. Each
            // branch sends the same job-undo event to the tracker and to AppEventsLogger, with the
            // action saved, liked or discard. All of them need job.getCompany() to be non-null.
            if (this.fragment.lastUserLike != null && this.fragment.lastUserLike == Match.USERLIKE.SAVED && this.job != null) {
                // A negative index means the job is not in the saved list. The list is then left
                // alone and the counters are not refreshed, but the undo event below is still
                // sent.
                final int position = MatchList2.getInstance().indexOfJob(this.job);
                if (position >= 0) {
                    MatchList2.getInstance().remove(position);
                    ((JobSwipeApplication)this.fragment.getActivity().getApplication()).refreshCounters();
                    Log.d("saved", "removed");
                }
                mTracker.send(new HitBuilders.EventBuilder().setCategory("job-undo").setAction("saved").setLabel(this.job.getName() + " (" + this.job.getCompany().getName() + ")").build());
                final Bundle params = new Bundle();
                params.putString("action", "saved");
                params.putString("job", this.job.getName());
                params.putString("company", this.job.getCompany().getName());
                AppEventsLogger.newLogger(this.fragment.getActivity()).logEvent("job-undo", params);
            }
            else if (this.fragment.lastUserLike != null && this.fragment.lastUserLike == Match.USERLIKE.TRUE) {
                // Same lookup against the liked list; only a found job is removed and only then
                // are the counters refreshed.
                final int position = com.obvotix.jobswipr.viewHelper.MatchList.getInstance().indexOfJob(this.job);
                if (position >= 0) {
                    com.obvotix.jobswipr.viewHelper.MatchList.getInstance().remove(position);
                    ((JobSwipeApplication)this.fragment.getActivity().getApplication()).refreshCounters();
                    Log.d("liked", "removed");
                }
                mTracker.send(new HitBuilders.EventBuilder().setCategory("job-undo").setAction("liked").setLabel(this.job.getName() + " (" + this.job.getCompany().getName() + ")").build());
                final Bundle params = new Bundle();
                params.putString("action", "liked");
                params.putString("job", this.job.getName());
                params.putString("company", this.job.getCompany().getName());
                AppEventsLogger.newLogger(this.fragment.getActivity()).logEvent("job-undo", params);
            }
            else {
                mTracker.send(new HitBuilders.EventBuilder().setCategory("job-undo").setAction("discard").setLabel(this.job.getName() + " (" + this.job.getCompany().getName() + ")").build());
                final Bundle params = new Bundle();
                params.putString("action", "discard");
                params.putString("job", this.job.getName());
                params.putString("company", this.job.getCompany().getName());
                AppEventsLogger.newLogger(this.fragment.getActivity()).logEvent("job-undo", params);
            }
            // The returned flag only decides the log line; the grey icon and the restored snackbar
            // below follow either way.
            final boolean undoRes = this.fragment.flingContainer.restoreLastObject();
            if (undoRes) {
                Log.d("undo", "" + undoRes);
            }
            // undoLastSwipe disabled the button before this task started, and nothing here enables
            // it again; the next removeFirstObjectInAdapter turns it black and enables it.
            this.fragment.undo.setImageDrawable(new IconicsDrawable(this.fragment.getActivity(), GoogleMaterial.Icon.gmd_undo).color(Color.GRAY).sizeDp(20));
            // The [position] and [company] placeholders in the resource string are replaced with
            // the job and company names.
            Snackbar.make(this.fragment.getActivity().findViewById(R.id.main_content), this.fragment.getString(R.string.jobHasBeenRestored).replace("[position]", this.job.getName()).replace("[company]", this.job.getCompany().getName()), Snackbar.LENGTH_SHORT).show();
        }
        else {
            // The failure message fills the same two placeholders, so the job must carry a company
            // on this path as well.
            Snackbar.make(this.fragment.getActivity().findViewById(R.id.main_content), this.fragment.getString(R.string.jobHasNotBeenRestored).replace("[position]", this.job.getName()).replace("[company]", this.job.getCompany().getName()), Snackbar.LENGTH_SHORT).show();
        }
        // true marks the message handled whether or not the undo succeeded.
        return true;
    }
}
