/*
 * Relays ViewPager page events to a SlidingTabLayout: it moves the tab strip's indicator and
 * scrolls the tab row, then passes each event on to the layout's own listener if one is set.
 */
package com.obvotix.jobswipr.viewHelper;

import android.support.v4.view.ViewPager;
import android.view.View;

class PageChangeForwarder implements ViewPager.OnPageChangeListener {
    private int scrollState;
    final SlidingTabLayout tabLayout;

    PageChangeForwarder(SlidingTabLayout toForward) {
        this.tabLayout = toForward;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int tabCount = tabLayout.tabStrip.getChildCount();
        // Skips positions that have no tab, so the strip is never told to draw under a missing
        // child.
        if (tabCount == 0 || position < 0 || position >= tabCount) {
            return;
        }

        tabLayout.tabStrip.setScrollPosition(position, positionOffset);

        View selectedTitle = tabLayout.tabStrip.getChildAt(position);
        // The scroll offset follows the swipe: an offset of 0.5 on a 200-pixel tab gives 100
        // pixels.
        int extraOffset = (selectedTitle != null)
                ? (int) (positionOffset * selectedTitle.getWidth())
                : 0;
        tabLayout.scrollToTab(position, extraOffset);

        if (tabLayout.viewPagerPageChangeListener != null) {
            tabLayout.viewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }
    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;

        if (tabLayout.viewPagerPageChangeListener != null) {
            tabLayout.viewPagerPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Only while the pager is idle (state 0); while it scrolls, onPageScrolled keeps the
        // indicator in place.
        if (scrollState == 0) {
            tabLayout.tabStrip.setScrollPosition(position, 0f);
            tabLayout.scrollToTab(position, 0);
        }

        // Marks only the tab at position as selected.
        for (int i = 0; i < tabLayout.tabStrip.getChildCount(); i++) {
            tabLayout.tabStrip.getChildAt(i).setSelected(position == i);
        }

        if (tabLayout.viewPagerPageChangeListener != null) {
            tabLayout.viewPagerPageChangeListener.onPageSelected(position);
        }
    }
}
