/*
 * Hosts the multi-page profile editor: a ViewPager filled by ProfilePagerAdapter, a row of dot
 * indicators, and a toolbar title that follows the page. Leaving a page saves that page's fragment
 * when it implements SaveableSection, and a failed save shows a snackbar and jumps back to the
 * failing page. An intent extra "tab" opens a given page and, through the static advanceOnNext
 * flag, switches the next action from paging to save-and-close. Back and the toolbar arrow both
 * save the current page and pass finish as the success callback.
 */
package com.obvotix.jobswipr;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvotix.jobswipr.util.HintKey;
import com.obvotix.jobswipr.util.HintSeenStore;

import java.util.ArrayList;
import java.util.List;

public class ProfileDetailActivity extends AppCompatActivity
{
  ViewPager  viewPager;
  private List<ImageView> indicatorViews;
  ProfilePagerAdapter pagerAdapter;
  /**
   * Holds the page being shown, so onPageSelected can save the page being left before this value
   * is overwritten. It stays -1 until onCreate reads the pager.
   */
  int currentPage = -1;
  // when opened on a specific tab, "next" saves and closes instead of paging
  static boolean advanceOnNext = true;


  /**
   * Rebinds the fragment at pos only when a current user exists and the adapter has already
   * created that fragment.
   */
  void notifyFragmentSelected(int pos)
  {
    if (((JobSwipeApplication)getApplication()).getCurrentUser() == null)
      return;
    Fragment cur = pagerAdapter.getExistingFragment(pos);
    if (cur != null && cur instanceof SaveableSection)
    {
      ((SaveableSection)cur).bindData();
    }
  }

  /**
   * Saves the fragment at pos. With finish true the activity closes from the success callback;
   * otherwise onSaved stays null. A page that is not saveable, or not yet created, skips saving
   * and finishes at once if asked.
   */
  void saveFragment(final int pos, final boolean finish)
  {
    Log.d("ProfileDetailActivity", "save current:" + pos);
    Fragment cur = pagerAdapter.getExistingFragment(pos);
    if (cur != null && cur instanceof SaveableSection)
    {
      Handler.Callback onSaved=null;
      if (finish)
      {
        onSaved = new Handler.Callback()
        {
          @Override
          public boolean handleMessage(Message message)
          {
            finish();
            return true;
          }
        };
      }

      // Failure path: message.obj is shown as reason text after the cant_save_data string; a null
      // message skips the snackbar but still returns to the page.
      Handler.Callback onFailure = new Handler.Callback()
      {
        @Override
        public boolean handleMessage(Message message)
        {
          Log.d("ProfileDetailActivity","bad event");
          if (message != null)
          {
            Log.d("ProfileDetailActivity", "show snackbar");
            Snackbar snackbar = Snackbar.make(findViewById(R.id.profile_pager_title_strip), getString(R.string.cant_save_data) + " " + (String) message.obj, Snackbar.LENGTH_LONG);
            // Show a snack bar.
            snackbar.show();

            Log.d("ProfileDetailActivity","snack");
          }
          // Going back to pos makes the user fix the failing page; if the pager moves,
          // onPageSelected runs again and saves the page just left.
          viewPager.setCurrentItem(pos);
          return true;
        }
      };
      ((SaveableSection)cur).saveData(onSaved, onFailure);
    }
    else
    {
      if (finish)
        finish();
    }
  }

  /**
   * Marks the dot at pos active and all others inactive. It requires createIndicators to have
   * built one view per adapter page, or get(i) fails.
   */
  public void updateIndicators(int pos)
  {
    getResources();
    for(int i=0; i < pagerAdapter.getCount(); i++)
    {
      {
        Drawable d = ContextCompat.getDrawable(this, (i == pos)?R.drawable.ic_indicator_active:R.drawable.ic_indicator_inactive);

        indicatorViews.get(i).setImageDrawable(d);

      }
    }
  }

  /**
   * Normal mode moves one page right, and ViewPager clamps past the last page. Tab mode saves the
   * current page and closes on success.
   */
  public void goToNextPage()
  {
    if (advanceOnNext)
    {
      viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
    }
    else
    {
      saveFragment(viewPager.getCurrentItem(),true);
    }
  }
  /**
   * Builds one inactive dot per adapter page inside profile_page_indicators. The adapter must be
   * created first, since its count sizes the list.
   */
  public void createIndicators()
  {
    indicatorViews = new ArrayList<ImageView>();
    LinearLayout l = (LinearLayout)findViewById(R.id.profile_page_indicators);
    for(int i = 0; i < pagerAdapter.getCount(); i++)
    {
      ImageView imageView = new ImageView(this);
      {
        Drawable d = ContextCompat.getDrawable(this, R.drawable.ic_indicator_inactive);
        imageView.setImageDrawable(d);
     }
      l.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
              LinearLayout.LayoutParams.WRAP_CONTENT));
      indicatorViews.add(imageView);

    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode,
                                  Intent data)
  {

    Log.d("ProfileDetailActivity", "onActivityResult");
       super.onActivityResult(requestCode, resultCode, data);

  }

  @Override
  public void onBackPressed()
  {
    // make sure we save the current fragment
    saveFragment(currentPage, true);
  }
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Without a current user it opens the splash screen and finishes, and no layout or pager is
    // set up.
    if (((JobSwipeApplication)getApplication()).getCurrentUser() == null)
    {
      Intent i = new Intent(getApplicationContext(), SplashScreenActivity.class);
      startActivity(i);
      finish();
    }
    else
    {
      setContentView(R.layout.profile_activity_view_pager);

      viewPager = (ViewPager)findViewById(R.id.profile_view_pager);
      Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
      mToolbar.setTitleTextColor(Color.WHITE);
      setSupportActionBar(mToolbar);
      // The toolbar arrow goes through onBackPressed, so it also saves before closing.
      mToolbar.setNavigationOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          onBackPressed();
        }
      });

      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      pagerAdapter = new ProfilePagerAdapter(ProfileDetailActivity.this, getFragmentManager());
      Log.d("ProfileDetailActivity", "started");
      viewPager.setAdapter(pagerAdapter);
      // Created after the adapter is set, because the indicator count comes from
      // pagerAdapter.getCount().
      createIndicators();
      // set the current page....

      Bundle extras = getIntent().getExtras();
      // Reset on every create because the flag is static and would otherwise keep the previous
      // launch's mode.
      advanceOnNext = true;
      if (extras != null)
      {
        String tab = extras.getString("tab");
        if (tab != null)
        {
          // Tab names map to page indices, e.g. "skills" selects page 2, and "job" and "education"
          // both select 1. An unknown name keeps the current page but still turns on tab mode.
          if (tab.equals("general"))
            viewPager.setCurrentItem(4);
          else if (tab.equals("cv"))
            viewPager.setCurrentItem(0);
          else if (tab.equals("job"))
            viewPager.setCurrentItem(1);
          else if (tab.equals("education"))
            viewPager.setCurrentItem(1);
          else if (tab.equals("skills"))
            viewPager.setCurrentItem(2);
          else if (tab.equals("slogan"))
            viewPager.setCurrentItem(3);
          else if (tab.equals("extras"))
            viewPager.setCurrentItem(5);

          advanceOnNext = false;
        }
        else
          viewPager.setCurrentItem(0);
      }
      // Read after the initial setCurrentItem and before the listener is attached, so the initial
      // jump saves nothing.
      currentPage = viewPager.getCurrentItem();
      viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
      {
        @Override
        public void onPageSelected(int position)
        {
          // Hides the soft keyboard before switching pages.
          if (findViewById(android.R.id.content) != null)
            ((InputMethodManager)getSystemService(
                    INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
          // Order matters: the old page is saved before currentPage is overwritten with the new
          // position.
          saveFragment(currentPage, false);
          currentPage = position;
          updateIndicators(position);
          setTitle(pagerAdapter.getTitle(position));
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {

        }

        @Override
        public void onPageScrollStateChanged(int state)
        {

        }
      });
      // onPageSelected did not fire for the initial page, so the indicators and title are set here
      // directly.
      updateIndicators(viewPager.getCurrentItem());
      setTitle(pagerAdapter.getTitle(viewPager.getCurrentItem()));
      // Records that the profile explanation hint has been seen, once the editor opens for a
      // logged-in user.
      HintSeenStore.markSeen(getApplicationContext(), HintKey.EXPLAIN_PROFILE);
    }
  }

}
