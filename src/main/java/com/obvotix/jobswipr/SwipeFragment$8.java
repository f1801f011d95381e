/*
 * Answers every setSaved task that saveJob starts, through the fragment's messageCallback field.
 * msg.obj is a MatchResult, and its success flag and isSaved choose among three outcomes: record
 * the saved match, show a fixed error dialog, or show the result's own error text. UI calls are
 * skipped when the fragment has detached, but a successful save still reaches the saved list and
 * lastUserLike.
 */
package com.obvotix.jobswipr;

import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.obvotix.jobswipr.pojo.Match;
import com.obvotix.jobswipr.pojo.MatchResult;
import com.obvotix.jobswipr.viewHelper.MatchList2;

class SwipeFragment$8 implements Handler.Callback
{
    final SwipeFragment fragment;

    SwipeFragment$8(final SwipeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(final Message msg) {
        // getSuccess is a Boolean that may be null. Null and false both fall to the last branch,
        // so only a non-null value other than false counts as success.
        if (((MatchResult)msg.obj).getSuccess() != null && !((MatchResult)msg.obj).getSuccess().equals(false)) {
            if (this.fragment.getActivity() != null) {
                this.fragment.getActivity().findViewById(R.id.right_wrong_buttons).setVisibility(View.VISIBLE);
            }
            // Success with isSaved adds the match to MatchList2 (the saved matches), refreshes the counters and
            // records SAVED for undo. Success without it shows a generic failure dialog.
            if (((MatchResult)msg.obj).isSaved()) {
                this.fragment.lastUserLike = Match.USERLIKE.SAVED;
                if (this.fragment.getActivity() != null) {
                    this.fragment.getActivity().findViewById(R.id.progress).setVisibility(View.GONE);
                }
                final Match matchObj = ((MatchResult)msg.obj).getMatchObj();
                MatchList2.getInstance().add(matchObj);
                if (this.fragment.getActivity() != null) {
                    ((JobSwipeApplication)this.fragment.getActivity().getApplication()).refreshCounters();
                }
                // The snackbar shows when showSavedSnackbar is false, which is the plain saveJob
                // call from a right swipe; openJobApplication's autoSave sets it true and so
                // suppresses the snackbar.
                if (!this.fragment.showSavedSnackbar && this.fragment.getActivity() != null) {
                    Snackbar.make(this.fragment.getActivity().findViewById(R.id.main_content), this.fragment.getString(R.string.jobHasBeenSaved).replace("[position]", matchObj.getJob().getName()).replace("[company]", matchObj.getJob().getCompany().getName()), Snackbar.LENGTH_LONG).setAction(R.string.applyNow, new SwipeFragment$8$1(this, matchObj)).show();
                    this.fragment.showSavedSnackbar = false;
                }
            }
            else if (this.fragment.getActivity() != null) {
                new AlertDialog.Builder(this.fragment.getActivity()).setTitle(this.fragment.getString(R.string.generalErrorTitle)).setMessage("Can't save job. Maybe this job is not available anymore.").show();
            }
        }
        else if (this.fragment.getActivity() != null) {
            new AlertDialog.Builder(this.fragment.getActivity()).setTitle(this.fragment.getString(R.string.generalErrorTitle)).setMessage(((MatchResult)msg.obj).getError()).show();
        }
        // Always true; failure is reported by the dialogs, not by the return value.
        return true;
    }
}
