/*
 * Click handler that opens VideoDialogActivity for a job's non-YouTube video.
 */
package com.obvotix.jobswipr.viewHelper;

import android.content.Intent;
import android.view.View;

import com.obvotix.jobswipr.VideoDialogActivity;
import com.obvotix.jobswipr.pojo.Job;

class JobArrayAdapter$4 implements View.OnClickListener {
	final JobArrayAdapter adapter;
	final Job job;
	
	JobArrayAdapter$4(JobArrayAdapter adapter, Job job)
    {
    	this.adapter = adapter;
        this.job = job;
    }
	@Override
	public void onClick(View arg0) {
									//start a new dialog with video as target

                        Intent intent = new Intent(adapter.getContext(), VideoDialogActivity.class);
                        // JobArrayAdapter$6 passes a company video under this same "video" key, so
                        // one dialog activity serves both job and company videos.
                        intent.putExtra("video", job.getVideo());
                        adapter.getContext().startActivity(intent);
    
	}

}
