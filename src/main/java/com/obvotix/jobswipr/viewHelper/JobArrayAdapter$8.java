/*
 * Click handler that opens the company website of a job through an ACTION_VIEW intent started from
 * the adapter's context.
 */
package com.obvotix.jobswipr.viewHelper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obvotix.jobswipr.pojo.Job;

class JobArrayAdapter$8 implements View.OnClickListener {
	final JobArrayAdapter adapter;
	final Job job;
	
	JobArrayAdapter$8(JobArrayAdapter adapter, Job job)
    {
    	this.adapter = adapter;
        this.job = job;
    }
	@Override
	public void onClick(View arg0) {
		String url = job.getCompany().getWebsite();
                        if (!url.startsWith("http")) url = "http://" + url;
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        adapter.getContext().startActivity(i);
    
	}

}
