/*
 * Click handler that opens VideoDialogActivity for a company's non-YouTube video, sending it under
 * the same "video" extra that job videos use.
 */
package com.obvotix.jobswipr.viewHelper;

import android.content.Intent;
import android.view.View;

import com.obvotix.jobswipr.VideoDialogActivity;
import com.obvotix.jobswipr.pojo.Job;

class JobArrayAdapter$6 implements View.OnClickListener {
	final JobArrayAdapter adapter;
	final Job job;
	
	JobArrayAdapter$6(JobArrayAdapter adapter, Job job)
    {
    	this.adapter = adapter;
        this.job = job;
    }
    

	@Override
	public void onClick(View arg0) {
									//start a new dialog with video as target

                            Intent intent = new Intent(adapter.getContext(), VideoDialogActivity.class);
                            // The company and its video are read from the stored job at click
                            // time, not when the handler is created.
                            intent.putExtra("video", job.getCompany().getVideo());
                            adapter.getContext().startActivity(intent);
    
	}

}
