/*
 * Click handler that plays the company's YouTube video for a job in the standalone player,
 * starting 100 ms in, with autoplay and lightbox mode.
 */
package com.obvotix.jobswipr.viewHelper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.obvotix.jobswipr.pojo.Job;

class JobArrayAdapter$5 implements View.OnClickListener {
	final JobArrayAdapter adapter;
	final Job job;
	
	JobArrayAdapter$5(JobArrayAdapter adapter, Job job)
    {
    	this.adapter = adapter;
        this.job = job;
    }

	@Override
	public void onClick(View arg0) {
		// getCompany() is dereferenced without a check here. The adapter attaches this handler
		// only inside its company null check.
		final Intent intent = YouTubeStandalonePlayer.createVideoIntent((Activity)adapter.getContext(), "YOUR_YOUTUBE_API_KEY", job.getCompany().getYoutubeVideo(), 100, true, true);
                            adapter.getContext().startActivity(intent);
    
	}

}
