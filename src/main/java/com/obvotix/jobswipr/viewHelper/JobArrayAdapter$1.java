/*
 * Fades a card's header out as its scroll view moves down, and hides it once the offset passes 100
 * pixels, recording the hidden state in the shared holder flag.
 */
package com.obvotix.jobswipr.viewHelper;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

class JobArrayAdapter$1 implements ViewTreeObserver.OnScrollChangedListener {
	final JobArrayAdapter adapter;
	final ScrollView scrollView;
	final JobArrayAdapter$ViewHolder holder;
	final View header;
	
	JobArrayAdapter$1(JobArrayAdapter adapter, ScrollView scrollView, JobArrayAdapter$ViewHolder holder, View header)
    {
    	this.adapter = adapter;
        this.scrollView = scrollView;
        this.holder = holder;
        this.header = header;
    }
	@Override
	public void onScrollChanged() {
		int scrollY = scrollView.getScrollY();
        try {
            // The holder flag stops the header from being hidden again on every scroll event past
            // the threshold.
            if (scrollY > 100 && !holder.headerHidden) {
                header.setVisibility(View.GONE);
                holder.headerHidden = true;
            }
            else if (scrollY < 100) {
                header.setVisibility(View.VISIBLE);
                // Opacity falls linearly with the offset, so a scrollY of 25 gives 75/100 = 0.75.
                // At exactly 100 neither branch runs, and only a return to 0 clears the flag.
                float s = (float)(100 - scrollY)/100;
                header.setAlpha(s);
                if (scrollY == 0)            	holder.headerHidden = false;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
		
	}

}
