/*
 * OK button of the external-job dialog: opens the job's finish URL with an ACTION_VIEW intent and
 * finishes the activity when finishAfter is set.
 */
package com.obvotix.jobswipr;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.obvotix.jobswipr.pojo.Job;

class ContactDataFinishUrlListener implements DialogInterface.OnClickListener {
    final ContactDataRequestedActivity activity;
    final Job job;
    final boolean finishAfter;

    ContactDataFinishUrlListener(ContactDataRequestedActivity activity, Job job, boolean finishAfter) {
        this.activity = activity;
        this.job = job;
        this.finishAfter = finishAfter;
    }

    public void onClick(DialogInterface dialog, int which) {
        // handleMatch shows this dialog only when the finish URL is non-null, so Uri.parse gets a
        // real string.
        Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(this.job.getFinishUrl()));
        this.activity.startActivity(browserIntent);
        if(this.finishAfter) {
            this.activity.finish();
        }

    }
}
