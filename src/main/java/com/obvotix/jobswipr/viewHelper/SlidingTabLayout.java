/*
 * Builds one centred TextView tab per adapter page inside a TabIndicator that fills the scroll
 * view. setViewPager builds the tabs and attaches a page-change forwarder, and scrollToTab moves
 * the view to a given tab. distributeEvenly is read only while the tabs are built, so set it
 * before setViewPager.
 */
package com.obvotix.jobswipr.viewHelper;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tab titles above a ViewPager, one per page, with the selection drawn by its
 * TabIndicator. A tap on a title switches the pager; paging moves the indicator.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    TabIndicator tabStrip;
    ViewPager viewPager;
    ViewPager.OnPageChangeListener viewPagerPageChangeListener;
    private boolean distributeEvenly;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to at least the view's width, so evenly distributed
        // tabs can share the full width.
        setFillViewport(true);
        tabStrip = new TabIndicator(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setCustomTabColorizer(ColorProvider colorProvider) {
        tabStrip.setCustomColors(colorProvider);
    }

    public void setViewPager(ViewPager viewPager) {
        // Clears the old tabs first, so a null pager leaves an empty strip.
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new PageChangeForwarder(this));
        PagerAdapter adapter = viewPager.getAdapter();
        TabClickListener tabClickListener = new TabClickListener(this);
        // 16 dp turned into pixels, for example 32 px at a density of 2.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tabTitle = new TextView(getContext());
            tabTitle.setGravity(Gravity.CENTER);
            tabTitle.setPadding(padding, padding, padding, padding);
            tabTitle.setText(adapter.getPageTitle(i));
            tabTitle.setOnClickListener(tabClickListener);
            if (distributeEvenly) {
                // A width of 0 with weight 1 gives every tab an equal share of the strip, whatever
                // its title length.
                tabStrip.addView(tabTitle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            } else {
                tabStrip.addView(tabTitle);
            }
            // Marks the tab of the pager's current page as selected when the tabs are built.
            tabTitle.setSelected(i == viewPager.getCurrentItem());
        }
    }

    void scrollToTab(int tabIndex, int extraOffsetPx) {
        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            // Scrolls so the tab's left edge, moved by the extra offset, is at the view's left. An
            // index with no tab leaves the scroll where it is.
            scrollTo(selectedChild.getLeft() + extraOffsetPx, 0);
        }
    }
}
