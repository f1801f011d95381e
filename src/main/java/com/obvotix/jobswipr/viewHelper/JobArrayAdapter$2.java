/*
 * Header click handler that smoothly scrolls the card's scroll view to offset 200, which is beyond
 * the 100-pixel point where JobArrayAdapter$1 hides the header.
 */
package com.obvotix.jobswipr.viewHelper;

import android.view.View;
import android.widget.ScrollView;

class JobArrayAdapter$2 implements View.OnClickListener {
	final JobArrayAdapter adapter;
	final ScrollView scrollView;
	
	JobArrayAdapter$2(JobArrayAdapter adapter, ScrollView scrollView)
    {
    	this.adapter = adapter;
        this.scrollView = scrollView;
    }
    public void onClick(View v) {
            scrollView.smoothScrollTo(0,200);
    }

}
