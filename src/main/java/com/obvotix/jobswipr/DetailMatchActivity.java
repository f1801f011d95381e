/*
 * Shows one match, either as a tabbed detail view or, for a match the user saved, as a stack of
 * swipeable job cards that starts with that match. onCreate takes the match from the launching
 * intent and, unless IdCache already holds an upload entry for its id, fetches a fresh copy by
 * passing a reflected MatchProvider method to a RetryTask. The reply replaces the match in the
 * application's adapters, and showMatchDetails then picks the layout. While the activity is
 * resumed, an upload listener follows progress for the current match id and reloads the match when
 * the upload completes. Deleting, from the menu or by going back after the user's action time has
 * run out, calls the provider's delete method, whose reply callback updates the adapters and
 * finishes the activity; a right swipe or the apply button opens an application screen under
 * request code 99.
 */
package com.obvotix.jobswipr;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.appevents.AppEventsLogger;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.obvotix.jobswipr.pojo.Job;
import com.obvotix.jobswipr.pojo.Match;
import com.obvotix.jobswipr.provider.MatchProvider;
import com.obvotix.jobswipr.util.uploadservice.UploadListener;
import com.obvotix.jobswipr.viewHelper.ColorProvider;
import com.obvotix.jobswipr.viewHelper.IdCache;
import com.obvotix.jobswipr.viewHelper.JobArrayAdapter;
import com.obvotix.jobswipr.viewHelper.MatchList2;
import com.obvotix.jobswipr.viewHelper.RadioDialog;
import com.obvotix.jobswipr.viewHelper.RetryTask;
import com.obvotix.jobswipr.viewHelper.SlidingTabLayout;

import java.lang.reflect.Method;
import java.util.Date;

public class DetailMatchActivity extends AppCompatActivity {



    Toolbar toolbar;

    /**
     * Card most recently swiped off the stack, kept for a single undo and saved across recreation
     * under "lastJobCard"; null when there is nothing to restore.
     */
    Match lastCard = null;
    ViewPager viewPager;
    MatchPagerAdapter pagerAdapter;
    MatchList2 jobCards;
    JobArrayAdapter cardAdapter;
    /**
     * Card swiped right most recently; its job is what openApplication receives.
     */
    Match applyMatch;

    /**
     * Set on a left swipe; cleared by a right swipe or once the next card removal has checked
     * whether the stack is empty.
     */
    boolean pendingFinish;
    /**
     * Match currently shown: it starts as the intent extra, is replaced by the fetched copy in
     * loadMatch, and in card mode follows the top card.
     */
    Match match;
    ProgressBar progressBar;
    SwipeFlingAdapterView swipeView = null;


    /**
     * Looks up MatchProvider.getMatch(Match) by reflection and hands it, with the provider
     * singleton, to a RetryTask whose callback receives the fetched match in msg.obj. If the
     * method cannot be found, only a stack trace is printed and the progress placeholder stays on
     * screen.
     */
    private void loadMatch(Match matcha) {

        ((TextView) findViewById(R.id.progress_tag)).setText(getString(R.string.refresh));

        Class[] paramTypes = {Match.class};
        try {
            Method method = MatchProvider.class.getDeclaredMethod("getMatch", paramTypes);
            RetryTask task = new RetryTask(DetailMatchActivity.this, MatchProvider.getInstance((JobSwipeApplication) getApplication()), method, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {

                    // isDestroyed exists only from API 18, so older devices skip this guard; on
                    // newer ones the callback stops before touching views of a destroyed activity.
                    if (Build.VERSION.SDK_INT >= 18) {
                        if (isDestroyed()) {
                            return false;
                        }
                    }

                    // Replacing the field first means the adapters below and showMatchDetails all
                    // work with the refreshed data.
                    match = (Match) msg.obj;

                    // Each list adapter is optional and is updated only if the application
                    // currently holds one.
                    if (((JobSwipeApplication) getApplication()).getMatchAdapter() != null)
                        ((JobSwipeApplication) getApplication()).getMatchAdapter().replaceMatch(match);

                    if (((JobSwipeApplication) getApplication()).getSecondaryAdapter() != null)
                        ((JobSwipeApplication) getApplication()).getSecondaryAdapter().replaceMatch(match);

                    ((JobSwipeApplication) getApplication()).refreshCounters();

                    // The placeholder is hidden before showMatchDetails so that whichever layout
                    // it picks becomes visible.
                    findViewById(R.id.progress_placeholder).setVisibility(View.GONE);
                    showMatchDetails();

                    return true;
                }
            }, getApplication());


            // The single argument lines up with the one Match parameter of getMatch.
            task.execute(matcha);
        }catch(NoSuchMethodException e){
            e.printStackTrace();
        }
    }

    /**
     * Switches to card mode: hides the tabs and pager, shows the swipe frame, and fills it with a
     * MatchList2 built from the shared instance, with the current match moved to the front.
     */
    private void showSwipeCards() {
        // The delete action is made visible only here, in card mode.
        toolbar.getMenu().findItem(R.id.action_del).setVisible(true);

        findViewById(R.id.sliding_tabs).setVisibility(View.GONE);
        findViewById(R.id.viewpager).setVisibility(View.GONE);
        findViewById(R.id.container).setBackgroundColor(ContextCompat.getColor(this,R.color.swipeBG));
        swipeView = (SwipeFlingAdapterView) findViewById(R.id.frame);
        swipeView.setVisibility(View.VISIBLE);
        // This local list, not the jobCards field, backs the card adapter; the fling listener
        // below removes cards from it and restores them.
        final MatchList2 jobCards = new MatchList2(MatchList2.getInstance());
        int pos = jobCards.indexOfMatch(match);

        // Example: if the match sits at index 3, it is removed there and reinserted at 0; an index
        // of 0 or below leaves the order unchanged.
        if(pos>0) {
            jobCards.remove(pos);
            jobCards.add(0, match);
        }
        cardAdapter = new JobArrayAdapter(this, R.layout.item, jobCards);
        swipeView.setAdapter(cardAdapter);
        swipeView.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
                                          @Override
                                          public void removeFirstObjectInAdapter() {
                                              // The removed top card is kept in lastCard so that
                                              // restoreLastObjectInAdapter can undo one swipe.
                                              if (jobCards != null && jobCards.size()>0) {
                                                  lastCard = jobCards.get(0);
                                                  jobCards.remove(0);

                                              }
                                              cardAdapter.notifyDataSetChanged();

                                              // pendingFinish is set by onLeftCardExit. The activity
                                              // closes once no cards remain, and the flag is
                                              // cleared either way so it applies to one swipe
                                              // only.
                                              if (pendingFinish) {
                                                  // Any one of three emptiness checks is enough: the
                                                  // adapter count, the shared MatchList2, or the local
                                                  // list.
                                                  if (swipeView.getAdapter().getCount() == 0 || MatchList2.getInstance().size()==0 || (jobCards!= null && jobCards.size() == 0)) {
                                                      finish();
                                                  }
                                                  pendingFinish = false;
                                              }
                                          }

                                          @Override
                                          public void onScroll(float scrollProgressPercent) {

                                              // The scrim fades as the card moves either way: at
                                              // progress 0 its alpha is 1, at 1 or -1 it is 0.1.
                                              // The right-swipe indicator shows only for positive
                                              // progress, so 0.4 gives alpha 0.4, while zero or
                                              // negative progress hides it.
                                              View view = swipeView.getSelectedView();
                                              if(view!=null) {
                                                  View scrim = view.findViewById(R.id.background_fade);
                                                  if(scrim!=null)
                                                  scrim.setAlpha(1-Math.abs(scrollProgressPercent*0.9f));
                                                  View nope = view.findViewById(R.id.item_swipe_right_indicator);


                                                  if(nope !=null)
                                                  if (scrollProgressPercent > 0) {
                                                      nope.setAlpha(scrollProgressPercent);
                                                  }else {
                                                      nope.setAlpha(0f);
                                                  }

                                              }
                                          }

                                          @Override
                                          public void onAdapterAboutToEmpty(int itemsInAdapter) {

                                          }

                                          @Override
                                          public void a(Bitmap bitmap) {

                                          }

                                          @Override
                                          public void onRightCardExit(Object dataObject) {
                                                // A right swipe cancels any finish left pending by
                                                // an earlier left swipe and starts the application
                                                // flow for the swiped card's job; the result returns
                                                // in onActivityResult.
                                                pendingFinish = false;
                                                applyMatch = (Match) dataObject;

                                                    Job job = applyMatch.getJob();
                                                    openApplication(job);


                                          }

                                          @Override
                                          public boolean restoreLastObjectInAdapter() {
                                              // Only one card can be undone, because lastCard is
                                              // cleared once it is back on top; a second restore
                                              // returns false until another card is swiped.
                                              if (lastCard != null) {
                                                  jobCards.add(0, lastCard);

                                                  lastCard = null;
                                                  cardAdapter.notifyDataSetChanged();
                                                  return true;
                                              }
                                              return false;
                                          }

                                          @Override
                                          public void c() {

                                          }

                                          @Override
                                          public void onNewTopCard(View view) {
                                              // The new top card becomes the current match, so
                                              // share and delete act on it; the share item can
                                              // only be shown once onCreateOptionsMenu has stored
                                              // it.
                                              match = (Match) swipeView.getSelectedItem();
                                              if(shareItem!=null && match!=null)
                                                shareItem.setVisible(true);

                                              ImageView like = (ImageView) view.findViewById(R.id.item_swipe_right_indicator_icon);
                                              like.setImageResource(R.drawable.apply);
                                              TextView likeTv = (TextView) view.findViewById(R.id.item_swipe_right_indicator_text);
                                              likeTv.setText(getString(R.string.apply));

                                              Button btn = (Button) findViewById(R.id.buttonApply);
                                              // Job ads get the job label and other modes the
                                              // generic apply label, the same rule used when the
                                              // stack is first shown.
                                              if(match.getJob().getMode() == Job.MODE.JOBAD){
                                                  btn.setText(getString(R.string.cards_btn_apply_job));
                                              }else{
                                                  btn.setText(getString(R.string.cards_btn_apply_button_label));
                                              }

                                          }

                                          @Override
                                          public void onLeftCardExit(Object dataObject) {
                                              // Only marks the finish; whether to close is decided
                                              // in removeFirstObjectInAdapter against the
                                              // shortened list.
                                              pendingFinish = true;

                                          }

                                      });



              Button btn = (Button) findViewById(R.id.buttonApply);

              btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                // The button triggers the same right swipe as dragging, so onRightCardExit handles
                // the apply.
                swipeView.getTopCardListener().selectRight();

            }
        });

            // Sets the label for the starting top card; onNewTopCard updates it for each later
            // card.
            if (match.getJob().getMode() == Job.MODE.JOBAD) {
                btn.setText(getString(R.string.cards_btn_apply_job));
            } else {
                btn.setText(getString(R.string.cards_btn_apply_button_label));
            }


        btn.setVisibility(View.VISIBLE);


    }

    /**
     * Stored by onCreateOptionsMenu and null until the menu exists.
     */
    MenuItem shareItem = null;
    /**
     * Set by showMatchDetails once the user's action time has expired; deleteMatch then asks for a
     * choice through RadioDialog before deleting.
     */
    boolean actionTimedOut = false;


     /**
      * Registered in onResume and unregistered in onPause, so upload events reach the activity
      * only while it is in the foreground. Each callback acts only when the upload id equals the
      * current match id.
      */
     private final UploadListener uploadListener = new UploadListener() {
       // Last percentage written to the label, so the text is rewritten only when the value
       // changes, while the bar is set on every call.
       int progress = 0;

        @Override
       public void onProgress(String uploadId, int percentComplete) {
           if (match.getId().equals(uploadId)) {
               progressBar.setProgress(percentComplete);

               if (progress != percentComplete) {
                   progress = percentComplete;
                   TextView message = (TextView) findViewById(R.id.progress_tag);
                   message.setText("Uploading... " + percentComplete + "%");
               }

           }
       }

        @Override
       public void onComplete(String uploadId, int serverResponseCode, String serverResponseMessage) {
            if (match.getId().equals(uploadId)) {
                progressBar.setProgress(0);
               Intent i = getIntent();

               // The reload starts from the match in the launching intent, not from the current
               // field.
               Match newMatch = i.getExtras().getParcelable("match");

               loadMatch(newMatch);
           }

       }

        @Override
       public void onError(String uploadId, Exception exception) {
           if (match.getId().equals(uploadId)) {
               // The [mediaType] placeholder in the message is replaced with an empty string.
               Snackbar.make(findViewById(R.id.main_content), getString(R.string.msg_fileuploadfailed).replace("[mediaType]", ""), Snackbar.LENGTH_SHORT).show();
               progressBar.setProgress(0);
           }

       }
    };


    /**
     * Saved matches go to card mode. Every other match gets the tabbed MatchPagerAdapter view, and
     * for a match whose action token is USER the action deadline is checked to set actionTimedOut.
     */
    final void showMatchDetails() {

        if(match.getLikeuser() == Match.USERLIKE.SAVED){
            showSwipeCards();
        } else {

            if (match.getJob() != null)
                setTitle(match.getJob().getName());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                toolbar.setElevation(0);
            }

            pagerAdapter = new MatchPagerAdapter(getSupportFragmentManager(), match);
            viewPager = (ViewPager) findViewById(R.id.viewpager);
            viewPager.setAdapter(pagerAdapter);

            SlidingTabLayout mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
            mSlidingTabLayout.setDistributeEvenly(true);

            mSlidingTabLayout.setCustomTabColorizer(new ColorProvider() {
                @Override
                public int colorFor(int position) {
                    // Every tab gets the same indicator color, whatever its position.
                    return Color.parseColor("#99bcdb");
                }
            });

            mSlidingTabLayout.setViewPager(viewPager);

            // The swipe frame is hidden so that only the tabs and pager show in this mode.
            findViewById(R.id.frame).setVisibility(View.GONE);

            findViewById(R.id.sliding_tabs).setVisibility(View.VISIBLE);
            findViewById(R.id.viewpager).setVisibility(View.VISIBLE);

            if(match.getActionToken() == Match.ACTIONTOKEN.USER) {
                Date date = new Date();
                // All three objects must be present to compute the deadline: start time in ms plus
                // the action time in seconds times 1000L, which keeps the sum in long. Example:
                // start 1,000,000 ms, time 60 s, now 1,070,000 ms gives 1,000,000 + 60,000 -
                // 1,070,000 = -10,000, which is below 0.
                if (match.getCurrentActionResultObject() != null && match.getCurrentActionResultObject().getStartTime() != null && match.getCurrentActionObject() != null) {

                    // the time granted for the user's action has run out
                    if (match.getCurrentActionResultObject().getStartTime().getTime() + match.getCurrentActionObject().getTime() * 1000L - date.getTime() < 0) {
                        actionTimedOut = true;
                    }

                }
            }
        }
    }

     /**
      * Deletes the current match through MatchProvider.delMatch(Match, Integer, String). After a
      * timeout, RadioDialog gathers the error code and feedback and calls the callback; otherwise
      * the callback runs at once with code -1 and empty feedback.
      */
     private void deleteMatch(){
         Handler.Callback callbackDeletionSelected = new Handler.Callback() {
             @Override
             public boolean handleMessage(Message msg) {
                 final String msgFeedback = (String) msg.obj;
                 int errorCode = msg.arg1;
                 // While the deletion runs, the card frame and button bar are hidden and the
                 // progress placeholder is shown.
                 findViewById(R.id.progress_placeholder).setVisibility(View.VISIBLE);
                 findViewById(R.id.frame).setVisibility(View.GONE);
                 findViewById(R.id.button_bar).setVisibility(View.GONE);
                 try {
                     Method method = MatchProvider.class.getDeclaredMethod("delMatch", new Class[]{Match.class, Integer.class, String.class});

                     Handler.Callback callback = new Handler.Callback() {
                         @Override
                         public boolean handleMessage(Message msg) {
                             if (Build.VERSION.SDK_INT >= 18) {
                                 if (isDestroyed()) {
                                     return false;
                                 }
                             }

                             if (((JobSwipeApplication) getApplication()).getMatchAdapter() != null)
                                 ((JobSwipeApplication) getApplication()).getMatchAdapter().removeMatch(match);

                             if (((JobSwipeApplication) getApplication()).getSecondaryAdapter() != null)
                                 ((JobSwipeApplication) getApplication()).getSecondaryAdapter().removeMatch(match);

                             ((JobSwipeApplication) getApplication()).refreshCounters();

                             showMatchDetails();
                             finish();


                             return true;
                         }
                     };

                     RetryTask task = new RetryTask(DetailMatchActivity.this, MatchProvider.getInstance((JobSwipeApplication)getApplication()), method, callback, getApplication());
                     // The arguments follow delMatch's parameter order: match, error code
                     // autoboxed to Integer, then feedback text.
                     task.execute(match, errorCode, msgFeedback);
                 } catch (NoSuchMethodException e) {
                     e.printStackTrace();
                 }

                 return true;
             }
         };

         if(actionTimedOut) {


             RadioDialog radioDialog = new RadioDialog(this);
             radioDialog.showDialog(callbackDeletionSelected);
         } else {
                 Message m = new Message();
                 m.arg1 = -1;
                 m.obj = "";
                 callbackDeletionSelected.handleMessage(m);

         }
    }
    @Override
    public void onBackPressed() {

        // Applies the same deadline rule as showMatchDetails, computed again at this moment: once
        // it has expired, going back deletes the match instead of leaving, and the delete callback
        // finishes the activity.
        if(match.getActionToken() == Match.ACTIONTOKEN.USER && match.getCurrentActionResultObject()!=null && match.getCurrentActionResultObject().getStartTime()!=null && match.getCurrentActionObject()!=null) {
            Date date = new Date();

            if(match.getCurrentActionResultObject().getStartTime().getTime() + match.getCurrentActionObject().getTime() * 1000L - date.getTime() < 0) {

                deleteMatch();
                return;
            }
        }
        super.onBackPressed();


    }


     @Override
     protected void onCreate(Bundle bundle){
         super.onCreate(bundle);

         // Without a current user, the splash screen is started and this activity ends before any
         // layout is set.
         if(((JobSwipeApplication)getApplication()).getCurrentUser()== null){
             Intent i = new Intent(getApplicationContext(),SplashScreenActivity.class);
             startActivity(i);
             finish();
             return;
         }

         // Restores the undo card stored by onSaveInstanceState.
         if(bundle!=null){
             lastCard = (Match) bundle.getParcelable("lastJobCard");
         }

        setContentView(R.layout.activity_detail_match_layout);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        Intent i = getIntent();

        // The launching intent must carry the match under the "match" extra.
        Match match = i.getExtras().getParcelable("match");
        this.match = match;

        findViewById(R.id.progress_placeholder).setVisibility(View.VISIBLE);



         toolbar = (Toolbar) findViewById(R.id.match_toolbar);
         toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Saved matches get the swipe title; other matches show the job name, or the refresh text
        // while no job is attached yet.
        if(match.getLikeuser() == Match.USERLIKE.SAVED){
            setTitle(getString(R.string.swipe_Title));
        }else {
            if (match.getJob() != null)
                setTitle(match.getJob().getName());
            else
                setTitle(getString(R.string.refresh));
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // An IdCache entry for this match id means an upload is running: its value becomes the
        // bar's progress and no fetch starts now, since the listener's onComplete calls loadMatch
        // later.
        if (IdCache.getInstance().getId(match.getId()) != null) {
            progressBar.setProgress(IdCache.getInstance().getId(match.getId()).intValue());
            ((TextView) findViewById(R.id.progress_tag)).setText("Uploading...");
        } else {
           loadMatch(match);
        }

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_detail_match, menu);
        // Kept so that onNewTopCard can reveal the share action.
        shareItem = menu.findItem(R.id.action_share);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The card adapter exists only after card mode has been shown.
        if (cardAdapter != null)
            cardAdapter.releasePlayers();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id==R.id.action_del){

            deleteMatch();
            return true;

        } else if(id==R.id.action_share){
            // Share always reads the top card of the swipe view.
            Job j = ((Match)swipeView.getSelectedItem()).getJob();
            if(j!=null) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The subject is the job name, followed by the company name in parentheses when
                // the job has a company.
                if(j.getCompany()!=null){
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, j.getName()+" ("+j.getCompany().getName()+")");
                }else{
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, j.getName());
                }

                    sendIntent.putExtra(Intent.EXTRA_TEXT, "https://www.careers.example/job?id=" + j.getId());
                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent, getString(R.string.action_share_job)));

            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


     @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
         uploadListener.unregister(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);
        uploadListener.register(this);
    }


     @Override
     public void onSaveInstanceState(Bundle bundle) {
         super.onSaveInstanceState(bundle);

         bundle.putParcelable("lastJobCard", lastCard);
     }

     public void openApplication(Job job){
         // Job ads open the web apply screen and other modes open StartApplicationActivity, both
         // under request code 99, which onActivityResult checks.
         if(job.getMode() == Job.MODE.JOBAD) {
             Intent i = new Intent(this, ApplyWebActivity.class);
             i.putExtra("job", job);
                 startActivityForResult(i, 99);
         }else{
             Intent i = new Intent(DetailMatchActivity.this, StartApplicationActivity.class);
             i.putExtra("job", job);
                 startActivityForResult(i, 99);
         }
     }


     @Override
     public void onActivityResult(int requestCode, int resultCode, Intent data) {

         super.onActivityResult(requestCode, resultCode, data);
         Log.d("Sp", "onActivityResult" + requestCode);
        if(requestCode==99){
            // When an application screen returns, the activity closes if no cards remain, using
            // the same emptiness checks as after a swipe.
            if (swipeView.getAdapter().getCount() == 0 || MatchList2.getInstance().size() == 0 || (jobCards!= null && jobCards.size() == 0)) {
                finish();
            }
         }
     }
}
