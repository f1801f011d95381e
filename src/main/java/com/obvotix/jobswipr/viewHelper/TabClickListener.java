/*
 * Switches the ViewPager to the page whose index is the clicked view's position among the strip's
 * children; a click on any other view does nothing.
 */
package com.obvotix.jobswipr.viewHelper;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final SlidingTabLayout tabLayout;
    TabClickListener(SlidingTabLayout toListen) {
        this.tabLayout = toListen;
    }
    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabLayout.tabStrip.getChildCount(); i++) {
            if (v == tabLayout.tabStrip.getChildAt(i)) {
                tabLayout.viewPager.setCurrentItem(i);
                return;
            }
        }
    }
}
