/*
 * Supplies two tabs for one match: position 0 builds a MatchDetailFragment, every other position
 * builds a MatchJobFragment from the same match, and titles come from the titles array.
 */
package com.obvotix.jobswipr;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obvotix.jobswipr.pojo.Match;

public class MatchPagerAdapter extends FragmentPagerAdapter {
  Match match;
  CharSequence titles[] = {"Status", "Details"};
  int count;
  public MatchPagerAdapter(FragmentManager fm, Match match) {
    super(fm);
    this.match = match;
    // The page count follows the titles array, so an added title adds a page that getItem maps to
    // MatchJobFragment.
    count = titles.length;
  }

  @Override
  public Fragment getItem(int position) {
    return position == 0 ? MatchDetailFragment.newInstance(match) : MatchJobFragment.newInstance(match);
  }

  @Override
  public int getCount() {
    return count;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return titles[position];
  }
}
