/*
 * Layout listener that hides a card's header when the scroll view's content fits without
 * scrolling. It shows the header again when the content overflows and the view is scrolled less
 * than 100 pixels, the same threshold JobArrayAdapter$1 uses.
 */
package com.obvotix.jobswipr.viewHelper;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

class JobArrayAdapter$9 implements ViewTreeObserver.OnGlobalLayoutListener {
	final JobArrayAdapter adapter;
	final ScrollView scrollView;
	final View header;
	
	JobArrayAdapter$9(JobArrayAdapter adapter, ScrollView scrollView, View header)
    {
    	this.adapter = adapter;
        this.scrollView = scrollView;
        this.header = header;
    }
	
	@Override
	public void onGlobalLayout() {
		// check scrollView height
                View view = (View) scrollView.getChildAt(0);
                // A scroll view without a child leaves the header untouched.
                if (view != null)
                {
                    int currentScrollPos = scrollView.getScrollY();
                    // Scrolling is possible only if the child plus the vertical padding exceeds
                    // the view's height. For example, 900 + 16 + 16 = 932 > 800 can scroll, while
                    // 700 + 16 + 16 = 732 cannot.
                    boolean canScroll = view.getHeight() + scrollView.getPaddingTop()+ scrollView.getPaddingBottom() > scrollView.getHeight();
                    if (!canScroll)
                    {
                        header.setVisibility(View.GONE);
                    }
                    else if (currentScrollPos < 100)
                    {
                        header.setVisibility(View.VISIBLE);
                    }
                    
                    
                }

		
		
	}

}
