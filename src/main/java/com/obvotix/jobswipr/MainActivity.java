/*
 * Hosts the main screen: it requires a signed-in user, builds the toolbar and a side navigation
 * drawer with a profile header, and shows one content fragment at a time in the swipeContainer
 * view. Navigation runs through selectItem. It maps a drawer position to a fragment kept under the
 * tag "MAIN_"+position, records it in currentPosition and sets the toolbar title. Positions 5 and
 * 6 open a share chooser or a feedback dialog instead of changing the fragment. currentPosition is
 * saved in onSaveInstanceState and replayed in onCreate, so the same section returns after
 * recreation. The drawer is stored on the application object, and the back and header handlers
 * reach it there.
 */
package com.obvotix.jobswipr;

import android.app.ActionBar;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.appevents.AppEventsLogger;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.c_2;
import com.mikepenz.materialdrawer.h;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.obvotix.jobswipr.provider.UserProvider;
import com.obvotix.jobswipr.util.HintKey;
import com.obvotix.jobswipr.util.HintSeenStore;
import com.obvotix.jobswipr.viewHelper.FeedbackDialogFragment;
import com.obvotix.jobswipr.viewHelper.MatchList;
import com.obvotix.jobswipr.viewHelper.MatchList2;
import com.obvotix.jobswipr.viewHelper.RetryTask;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends AppCompatActivity {

    private Toolbar toolbar;
     private Map<String, Fragment> fragments = new HashMap<>();
    /**
     * Last title passed to setTitle; onCreate also seeds it with the activity's own title.
     */
    private CharSequence title;
    /**
     * Activity title captured in onCreate before any section is chosen.
     */
    private CharSequence defaultTitle;
    /**
     * Drawer position of the section now shown. selectItem sets it only when it actually replaces
     * the fragment, so share and feedback leave it unchanged. It forms the tag in
     * getCurrentFragment and is saved under "position".
     */
    private int currentPosition;


    /**
     * Form used for live navigation; the null bundle lets the share and feedback cases run their
     * actions.
     */
    public void selectItem(int position) {
        selectItem(position, null);

    }

  /**
   * Resets the shared chrome first (theme background, hidden progress bar, profile button and
   * filter action), then chooses a fragment by position. A fragment already registered under
   * "MAIN_"+position is reused rather than rebuilt, so a section keeps its state when revisited.
   * Positions 0, -1 and 4 all give the profile fragment but under separate tags; for example, 4
   * yields "MAIN_4". An unknown position changes nothing but the reset chrome.
   */
  public void selectItem(int position, Bundle savedInstanceState) {

      // toolbar is dereferenced here and in case 0 without a null check, so selectItem may only
      // run after onCreate has assigned it.
      updateProfileMenuItem();
        Log.d("selectItem", "" + position);
      InputMethodManager imm;

      Fragment fragment;
        String title = "";
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // A null colour restores the cached background, so any colour a previous section applied
        // is dropped on every navigation.
        setContentBackground(null);
        findViewById(R.id.indeterminateBar).setVisibility(View.GONE);
        findViewById(R.id.profile_button).setVisibility(View.GONE);
        // hide the filter action if showing
        if (null!=toolbar && toolbar.getMenu()!=null) {
            MenuItem item = toolbar.getMenu().findItem(R.id.action_filter);
            // findItem returns null until onCreateOptionsMenu has inflated menu_main, hence this
            // check.
            if (item!=null) {
                item.setVisible(false);
            }
        }

        switch (position) {

            case 0:
            case -1:
            case 4:
                // The profile section hides the action_profile shortcut, whose dialog leads to
                // this same section, and shows profile_button instead.
                MenuItem item = toolbar.getMenu().findItem(R.id.action_profile);
                if (item!=null) {
                    item.setVisible(false);
                }
                findViewById(R.id.profile_button).setVisibility(View.VISIBLE);
                // The tag lookup lets a fragment that is still attached or was restored by the
                // framework be reused instead of a duplicate being added.
                fragment = getSupportFragmentManager().findFragmentByTag("MAIN_"+String.valueOf(position));
                if (null==fragment){
                    fragment = new ProfileFragment();
                }
                title = getString(R.string.profile_section);
                break;

            case 1:
                // Hides the soft keyboard using the container's window token, so input focused in
                // the previous section does not leave the keyboard over the new one; the profile
                // case does not do this.
                imm.hideSoftInputFromWindow(findViewById(R.id.swipeContainer).getWindowToken(), 0);
                fragment = getSupportFragmentManager().findFragmentByTag("MAIN_"+String.valueOf(position));
                if (null==fragment){
                    fragment = new SwipeFragment();
                }
                title = getString(R.string.swipe_section);
                break;

            case 2:
                imm.hideSoftInputFromWindow(findViewById(R.id.swipeContainer).getWindowToken(), 0);
                fragment = getSupportFragmentManager().findFragmentByTag("MAIN_"+String.valueOf(position));
                if (null==fragment){
                    fragment = new MatchListFragment();
                }
                title = getString(R.string.matches_section);
                break;

            case 3:
                imm.hideSoftInputFromWindow(findViewById(R.id.swipeContainer).getWindowToken(), 0);
                fragment = getSupportFragmentManager().findFragmentByTag("MAIN_"+String.valueOf(position));
                if (null==fragment){
                    fragment = new MatchFeedFragment();
                }
                title = getString(R.string.match_feed_section);
                break;

            case 5:
                // share
                if (null==savedInstanceState) {
                    // Runs only on live selection; when replayed from a saved bundle the chooser
                    // is not shown again.
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "JobSwipr");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent, this.getResources().getString(R.string.share_section)));
                    ((JobSwipeApplication) getApplication()).getNavigationDrawer().a((currentPosition-1),false);
                }
                // Returns before the replace step, so currentPosition and the shown fragment stay
                // as they were.
                return;


            case 6:
                // feedback
                Log.d("mainactivity","feedback");
                if (null==savedInstanceState) {
                    ((JobSwipeApplication) getApplication()).getNavigationDrawer().a((currentPosition-1),false);
                    // Shown as a dialog fragment tagged "feedback" over the current content rather
                    // than replacing it.
                    FeedbackDialogFragment dialog = FeedbackDialogFragment.newInstance();
                    dialog.show(getSupportFragmentManager(), "feedback");
                }
                return;

            default:
                // Leaves fragment null, which skips the transaction and title change below.
                fragment = null;
        }

        if (fragment != null) {
            // Apart from the restore in onCreate, this is the only place currentPosition changes,
            // and it happens only once a fragment is known.
            currentPosition = position;
            // replace removes whatever swipeContainer holds and adds this fragment under its
            // position tag, which is how getCurrentFragment and onActivityResult find it. commit
            // is asynchronous, so the fragment may not yet be attached when selectItem returns.
            getSupportFragmentManager().beginTransaction().
                    replace(R.id.swipeContainer, fragment, "MAIN_"+String.valueOf(position)).
                            commit();
            // Goes through the overridden setTitle, which updates both the title field and the
            // toolbar.
            setTitle(title);



        }



    }

    /**
     * A null colour restores the cached colour; the first such call resolves the theme's
     * windowBackground and caches it if it is a plain colour. A non-null colour first caches the
     * content view's current colour and then applies the new one. Example: theme white, set red
     * caches white; set blue then caches red; a later null call restores red, not white.
     */
    public void setContentBackground(Integer color) {
        if (null == color) {
            if (null == cachedBackgroundColor) {
                // get theme default
                TypedValue typedValue = new TypedValue();
                getTheme().resolveAttribute(android.R.attr.windowBackground, typedValue, true);
                // Only colour-typed attributes are cached; a drawable windowBackground leaves the
                // cache null.
                if ((typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT) && (typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT)) {
                    cachedBackgroundColor = typedValue.data;
                }
            }
            color = cachedBackgroundColor;
        } else {
            // The content view's background must be a ColorDrawable for this cast to succeed.
            cachedBackgroundColor = ((ColorDrawable) findViewById(android.R.id.content).getBackground()).getColor();
        }
        findViewById(android.R.id.content).setBackgroundColor(color);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Colour that a null call to setContentBackground restores; null until the theme is resolved
     * or a colour is first set.
     */
    Integer cachedBackgroundColor = null;
    /**
     * Per-instance flag read in onResume; a recreated activity starts with it true again.
     */
    boolean firstLaunch = true;
    /**
     * Header view handed to the drawer; inflated in onCreate and needed before
     * refreshProfileHeader runs.
     */
    View profileHeader = null;

    /**
     * Uses the same tag scheme as selectItem; returns null if the replace transaction has not
     * executed yet or that position never had a fragment.
     */
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentByTag("MAIN_"+String.valueOf(currentPosition));
    }

    /**
     * Shows action_profile only while the current user's profile is incomplete. It is called both
     * before and after the menu exists, and the null check covers the earlier case.
     */
    public void updateProfileMenuItem() {
        MenuItem item = toolbar.getMenu().findItem(R.id.action_profile);
        if (item!=null) {
            if (!((JobSwipeApplication) getApplication()).getCurrentUser().isUserProfileCompleted()) {
                item.setVisible(true);
            } else {
                item.setVisible(false);
            }
        }
    }


    /**
     * Fills the drawer header's avatar and name from the current user. The image is loaded by
     * Glide with centre crop, falling back to av_women if loading fails. A user without an image
     * is shown with the av_women avatar and the guest name, even if a display name exists.
     */
    public void refreshProfileHeader() {

        // populate profile header


        ImageView imageView = (ImageView)profileHeader.findViewById(R.id.profile_image);
        TextView textView = (TextView)profileHeader.findViewById(R.id.profile_name);


        // if the user has an image
        if (((JobSwipeApplication)(getApplication())).getCurrentUser().getImage() != null) {
            Glide
                    .with(this)
                    .load(((JobSwipeApplication) (getApplication())).getCurrentUser().getImage())
                    .centerCrop()
                    .error(R.drawable.av_women)
                    .into(imageView);
            textView.setText(((JobSwipeApplication) (getApplication())).getCurrentUser().getDisplayName());
        } else {
            Glide
                    .with(this)
                    .load(R.drawable.av_women)
                    .into(imageView);
            textView.setText(getString(R.string.noname_guest));
        }

    }







    /**
     * Request code 1002 is the one onCreate uses to launch ExplainMainActivity; only an OK result
     * from it is handled.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1002 && resultCode == RESULT_OK) {
            // reset filter icon
            SwipeFragment f = (SwipeFragment)(getSupportFragmentManager().findFragmentByTag("MAIN_1"));
            // The swipe fragment exists under "MAIN_1" only if that section was shown, so the
            // lookup can return null.
            if (null!=f)
            {
                f.updateFilterIcon();
            }

            // should we prompt to add review?
            if (HintSeenStore.isNotSeen(getApplicationContext(), HintKey.SHOW_PROFILEREVIEW)) {
                if(((JobSwipeApplication) (getApplication())).getCurrentUser().getExtras() != null && ((JobSwipeApplication) (getApplication())).getCurrentUser().getExtras().size() > 0) {
                    // todo - prompt for review

                }
            }
        }


    }


    /**
     * Back leaves the activity only from position 1; from any other section it is redirected
     * through the navigation drawer with position 1 instead of finishing.
     */
    @Override
    public void onBackPressed() {
        if(currentPosition==1) {
            super.onBackPressed();
        } else {
            ((JobSwipeApplication) getApplication()).getNavigationDrawer().c(1);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Setup order matters: login guard, optional forward, layout and toolbar, drawer header and
     * its handlers, the drawer itself, match lists, then the initial section. The toolbar must be
     * assigned before any selectItem call, because selectItem reads its menu.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // require login
        if (((JobSwipeApplication) (getApplication())).getCurrentUser()== null) {
            // Without a signed-in user nothing below is built; finish plus return stop the rest of
            // onCreate from touching the null user.
            startActivity(new Intent(getApplicationContext(), SplashScreenActivity.class));
            finish();
            return;
        }

        // forwarding?
        Bundle extras = getIntent().getExtras();
        // forwardScreen holds a fully qualified class name. That activity is started on top with
        // all extras copied, while this one keeps building underneath. An unknown name only prints
        // a stack trace.
        if (extras!=null && extras.getString("forwardScreen")!=null) {
            try {
                Class cls = Class.forName(extras.getString("forwardScreen"));
                Intent forwardActivityIntent = new Intent(getApplicationContext(), cls);
                forwardActivityIntent.putExtras(extras);
                startActivity(forwardActivityIntent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        // Must come before every findViewById call below.
        setContentView(R.layout.map_activity);


        toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getString(R.string.swipe_section));
        // add dev indicator if needed
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent and attached to the toolbar at the right, vertically centred;
        // the mode checks below show, relabel or hide its dev_mode view.
        View v = inflater.inflate(R.layout.dev_mode_indicator, null);
        Toolbar.LayoutParams lp = new Toolbar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT,
                Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        toolbar.addView(v, lp);
        // Making the toolbar the support action bar is what lets onCreateOptionsMenu inflate
        // menu_main into it.
        setSupportActionBar(toolbar);


        // DEBUG_MODE takes precedence over TEST_MODE; test mode relabels the indicator "TEST" in
        // green.
        if(HintSeenStore.hasSeen(MainActivity.this, HintKey.DEBUG_MODE)) {
            findViewById(R.id.dev_mode).setVisibility(View.VISIBLE);
        } else if(HintSeenStore.hasSeen(MainActivity.this, HintKey.TEST_MODE)) {
            ((TextView)findViewById(R.id.dev_mode)).setText("TEST");
            ((TextView)findViewById(R.id.dev_mode)).setTextColor(Color.GREEN);
            findViewById(R.id.dev_mode).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.dev_mode).setVisibility(View.GONE);
        }

        LayoutInflater mInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         // Inflated detached from any parent; the header and its own profile_button share the same
         // click steps, first showing the profile section and then making two calls on the drawer.
         profileHeader = mInflater.inflate(R.layout.drawer_profile, null, false);
        profileHeader.findViewById(R.id.profile_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               selectItem(0);
                ((JobSwipeApplication)getApplication()).getNavigationDrawer().c(-1);
                ((JobSwipeApplication)getApplication()).getNavigationDrawer().b();
            }
        });
        profileHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectItem(0);
                ((JobSwipeApplication)getApplication()).getNavigationDrawer().c(-1);
                ((JobSwipeApplication)getApplication()).getNavigationDrawer().b();
            }
        });
        // Puts an eye icon to the left of the toolbar's profile_button text, 10 px apart.
        Drawable fawDrawable = new IconicsDrawable(this, FontAwesome.Icon.faw_eye).color(Color.BLACK).sizeDp(24);
        Button btn = (Button)findViewById(R.id.profile_button);
        btn.setCompoundDrawables(fawDrawable, null, null, null);
        btn.setCompoundDrawablePadding(10);
        // Fetches a URL through UserProvider.getPersonalProfileUrl, which RetryTask invokes by
        // reflection, then opens it with ACTION_VIEW; a progress dialog covers the wait.
        findViewById(R.id.profile_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final ProgressDialog progress = new ProgressDialog(MainActivity.this);
                progress.setTitle(getString(R.string.profile_retrieving_preview));
                progress.show();
                Handler.Callback callback;
                callback = new Handler.Callback() {
                    public boolean handleMessage(final Message message) {
                        // message.obj is cast to a String URL; when it is null no page opens and
                        // only the progress dialog is dismissed.
                        if (null!=message.obj) {

                            // show the informational dialog until it has been seen, otherwise just open the profile
                            if (HintSeenStore.isNotSeen(getApplicationContext(), HintKey.PROFILE_PREVIEW)) {

                                // The explanation shows until its hint is marked, and marking
                                // happens only when its button is pressed, so dismissing the
                                // dialog another way shows it again next time.
                                new AlertDialog.Builder(MainActivity.this)
                                        .setMessage(getString(R.string.preview_profile_dialog_message))
                                        .setPositiveButton(getString(R.string.preview_profile_button),
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(final DialogInterface dialog,
                                                                        final int id) {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String)message.obj)));
                                                        HintSeenStore.markSeen(getApplicationContext(), HintKey.PROFILE_PREVIEW);
                                                    }
                                                }

                                        )
                                        .show();
                            } else {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String)message.obj)));

                            }


                        }
                        // Dismissed on both paths, whether or not a URL arrived.
                        progress.dismiss();
                        return true;
                    }
                };

                // An empty parameter array selects the no-argument getPersonalProfileUrl; if it is
                // not found, only a stack trace is printed.
                Class<?>[] blahParams = {};
                try {

                    new RetryTask<>(MainActivity.this, UserProvider.getInstance(),
                            UserProvider.class.getDeclaredMethod("getPersonalProfileUrl", blahParams),
                            callback, getApplication()).execute();

                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }



            }
        });


        // profileHeader must already be inflated above for this call.
        refreshProfileHeader();



        // mutate gives this bar its own drawable state so the filter does not change other bars
        // sharing the drawable. Multiplying by black and adding white turns every pixel white.
        Drawable progressDrawable = ((ProgressBar)findViewById(R.id.indeterminateBar)).getIndeterminateDrawable().mutate();
        progressDrawable.setColorFilter(new LightingColorFilter(Color.BLACK, Color.WHITE));
        ((ProgressBar) findViewById(R.id.indeterminateBar)).setIndeterminateDrawable(progressDrawable);


        // The item identifiers 1 to 6 are the same numbers selectItem switches on: search 1,
        // matches 2, match feed 3, profile 4, share 5, feedback 6.
        c_2 drawer = new h()
                .a(this)
                .a(toolbar)
                .a(profileHeader)
                .a(true)
                .a(
                        new PrimaryDrawerItem().withName(getString(R.string.search_section)).withIcon(FontAwesome.Icon.faw_search).withIdentifier(1),
                        new PrimaryDrawerItem().withName(getString(R.string.matches_section)).withIcon(R.drawable.ic_mychats2).withIdentifier(2),
                        new PrimaryDrawerItem().withName(getString(R.string.match_feed_section)).withIcon(FontAwesome.Icon.faw_check).withIdentifier(3),
                        new DividerDrawerItem(),
                        new SecondaryDrawerItem().withName(getString(R.string.profile_section)).withIcon(GoogleMaterial.Icon.gmd_person).withIdentifier(4),
                        new SecondaryDrawerItem().withName(getString(R.string.share_section)).withIcon(GoogleMaterial.Icon.gmd_share).withIdentifier(5),
                        new SecondaryDrawerItem().withName(getString(R.string.feedback_section)).withIcon(GoogleMaterial.Icon.gmd_mail).withIdentifier(6)
                )
                .a(new DrawerItemClickListener(this))
                .a(new Drawer.OnDrawerItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(final View view, final int i, final IDrawerItem iDrawerItem) {
                        // Only i equal to 6, for a superuser or while DEBUG_MODE is set, opens the
                        // server chooser and returns true; any other long press returns false.
                        boolean longclicked = false;
                        if (i==6) {
                            // super user can select env
                            if (((JobSwipeApplication)(getApplication())).getCurrentUser().isSuperuser() || HintSeenStore.hasSeen(MainActivity.this, HintKey.DEBUG_MODE)) {
                                new AlertDialog.Builder(MainActivity.this)
                                        .setMessage("Select Server")
                                        .setNegativeButton("DEV",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        // DEV acts only when DEBUG_MODE is not yet set. It
                                                        // stores the flag, schedules SplashScreenActivity
                                                        // 100 ms ahead through AlarmManager, then kills the
                                                        // process so the app starts again in the new mode.
                                                        // FLAG_CANCEL_CURRENT replaces any pending intent
                                                        // with the same request id.
                                                        if (!HintSeenStore.hasSeen(MainActivity.this, HintKey.DEBUG_MODE)) {
                                                            HintSeenStore.markSeen(MainActivity.this, HintKey.DEBUG_MODE);
                                                            Intent mStartActivity = new Intent(MainActivity.this, SplashScreenActivity.class);
                                                            int mPendingIntentId = 123456;
                                                            PendingIntent mPendingIntent = PendingIntent.getActivity(MainActivity.this, mPendingIntentId,    mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
                                                            AlarmManager mgr = (AlarmManager)MainActivity.this.getSystemService(Context.ALARM_SERVICE);
                                                            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100 , mPendingIntent);
                                                            android.os.Process.killProcess(android.os.Process.myPid());
                                                        }
                                                    }
                                                }
                                        )
                                        .setPositiveButton("PROD", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                // PROD mirrors DEV: it clears DEBUG_MODE and
                                                // restarts the same way, and does nothing when the
                                                // flag is already clear.
                                                if (HintSeenStore.hasSeen(MainActivity.this, HintKey.DEBUG_MODE)) {
                                                    HintSeenStore.markUnseen(MainActivity.this, HintKey.DEBUG_MODE);
                                                    Intent mStartActivity = new Intent(MainActivity.this, SplashScreenActivity.class);
                                                    int mPendingIntentId = 123456;
                                                    PendingIntent mPendingIntent = PendingIntent.getActivity(MainActivity.this, mPendingIntentId,    mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
                                                    AlarmManager mgr = (AlarmManager)MainActivity.this.getSystemService(Context.ALARM_SERVICE);
                                                    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100 , mPendingIntent);
                                                    android.os.Process.killProcess(android.os.Process.myPid());
                                                }
                                            }
                                        }).show();
                                longclicked = true;
                                Log.d("LONG CLICK", "ON FEEDBACK");
                            }

                        }

                        return longclicked;
                    }
                })
                .a(new Drawer.OnDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                // Opening the drawer dismisses the soft keyboard so it does not cover the menu.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(MainActivity.this.findViewById(R.id.swipeContainer).getWindowToken(), 0);

            }
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) { }

            @Override
            public void onDrawerClosed(View drawerView) {
            }
        })
                .b();

        ((JobSwipeApplication)getApplication()).setNavigationDrawer(drawer);

        ((JobSwipeApplication)getApplication()).setCurrentActivity(this);

        // Both match lists begin loading as soon as the activity is built, whichever section is
        // shown first.
        MatchList.getInstance().startLoading(this,null);
        MatchList2.getInstance().startLoading(this,null);


        // Both fields start as the activity's own title; setTitle later replaces only title.
        title = defaultTitle = getTitle();

        // forwardSelection wins over saved state; a fresh start goes to position 1; on recreation
        // the saved position is replayed through selectItem with the bundle, so share and feedback
        // do not reopen.
        if (extras!=null && extras.getString("forwardSelection")!=null) {
            // The extra is parsed as an integer, so a non-numeric value throws
            // NumberFormatException here.
            drawer.c(Integer.valueOf(extras.getString("forwardSelection")));
        } else if(savedInstanceState == null) {
            drawer.c(1);
        } else {
            if (savedInstanceState.containsKey("position")) {
                currentPosition = savedInstanceState.getInt("position");
                selectItem(currentPosition,savedInstanceState);
            }
         }
        Log.d("MainActivity", "onStart");
        // The swipe explanation opens until its hint is marked seen; request code 1002 links its
        // result to onActivityResult.
        if (HintSeenStore.isNotSeen(getApplicationContext(), HintKey.EXPLAIN_SWIPE)) {
            Intent i = new Intent(this, ExplainMainActivity.class);
            startActivityForResult(i,1002);
        }

        // The message takes more_info_dialog_message, replaces [company] with moreInfoCompany and
        // appends moreInfo; the button only closes the dialog.
        if (null!=extras && null!= extras.getString("moreInfo")) {
            String moreInfo = extras.getString("moreInfo");
            String companyName = extras.getString("moreInfoCompany");
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.more_info_dialog_message).replace("[company]", companyName) + moreInfo)
                    .setPositiveButton(getString(R.string.click_to_continue),
                            new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog,
                                                    final int id) {
                                }
                            }

                    )
                    .show();

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // action_profile is declared with an ImageView action view, which is styled by hand here.
        ImageView v = (ImageView)menu.findItem(R.id.action_profile).getActionView();

        // 5 dp converted to pixels by screen density and truncated; a density of 1.5 gives 7 px,
        // not 7.5.
        int m = (int) (5 * getResources().getDisplayMetrics().density);
        v.setPadding(m, m, m, m);

        v.setImageDrawable(new IconicsDrawable(this, GoogleMaterial.Icon.gmd_person).color(Color.parseColor("#B20000")).sizeDp(30));
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // show a prompt to visit personal profile
                AlertDialog.Builder b = new AlertDialog.Builder(MainActivity.this).setMessage(getString(R.string.missing_profile_prompt).replace("[firstname]", ((JobSwipeApplication)getApplication()).getCurrentUser().getFirstName()))
                        .setPositiveButton(R.string.click_to_continue, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                selectItem(0);
                            }
                        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // User cancelled the dialog
                            }
                        });

                b.show();
            }
        });
        // The menu item exists only from this point, so its visibility is set once now.
        updateProfileMenuItem();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the app-events session that onResume starts with activateApp.
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {


        // Same login guard as onCreate; super.onResume is still called before returning because
        // the framework requires it.
        if (((JobSwipeApplication) (getApplication()))
                .getCurrentUser() == null) {
            startActivity(new Intent(getApplicationContext(), SplashScreenActivity.class));
            finish();
            super.onResume();
            return;
        }
        AppEventsLogger.activateApp(this);
        super.onResume();

        // OnBoardingActivity opens on the first resume of each activity instance, not on later
        // resumes.
        if (firstLaunch) {
            startActivity(new Intent(getApplicationContext(), OnBoardingActivity.class));
            firstLaunch = false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        // Save the current drawer position in case we need to recreate the fragment
        savedInstanceState.putInt("position", currentPosition);
        // The position is put in the bundle before the superclass stores it; onCreate reads it
        // back under "position".
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Keeps the title field and the toolbar in step; toolbar must already be assigned when this
     * runs.
     */
    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        toolbar.setTitle(title);
    }


}
