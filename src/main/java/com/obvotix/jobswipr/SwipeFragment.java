/*
 * Runs the main card-swiping screen. It shows jobs from the shared JobList as a swipeable stack,
 * records swipes through the fling listener SwipeFragment$6 and takes server answers through
 * Handler.Callback classes. Each server call is a RetryTask that finds a provider method by
 * reflection. onCreateView binds views and wires the adapter and listener, onStart connects the
 * API client and loads jobs, and onStop ends any app-index action and disconnects. The listener
 * and callback classes read and write fields such as loadingJob, lastJob, lastUserLike and
 * tourGuide directly. While the first-run tour is up, the button handlers move the tour on instead
 * of acting.
 */
package com.obvotix.jobswipr;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.Places;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.obvotix.jobswipr.pojo.Job;
import com.obvotix.jobswipr.pojo.JobFilter;
import com.obvotix.jobswipr.pojo.Location;
import com.obvotix.jobswipr.pojo.Match;
import com.obvotix.jobswipr.pojo.User;
import com.obvotix.jobswipr.provider.JobProvider;
import com.obvotix.jobswipr.provider.MatchProvider;
import com.obvotix.jobswipr.provider.UserProvider;
import com.obvotix.jobswipr.util.HintKey;
import com.obvotix.jobswipr.util.HintSeenStore;
import com.obvotix.jobswipr.viewHelper.FeedbackDialogFragment;
import com.obvotix.jobswipr.viewHelper.JobArrayAdapter;
import com.obvotix.jobswipr.viewHelper.RetryTask;

import java.util.ArrayList;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

public class SwipeFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * The shared JobList singleton, also the adapter's backing list. Several methods reset, clear
     * or add to it in place, and the adapter and fling listener see the change after
     * notifyDataSetChanged.
     */
    com.obvotix.jobswipr.viewHelper.JobList jobList ;
    /**
     * Filled by SwipeFragment$$ViewBinder during onCreateView and nulled by its unbind;
     * SwipeFragment$11 checks it for null before refreshing.
     */
    @Bind(R.id.frame) SwipeFlingAdapterView flingContainer;
    /**
     * True while a card load started by the fling listener is running. onAdapterAboutToEmpty in SwipeFragment$6
     * skips a new load while this is set and cards remain.
     */
    boolean loadingJob = false;
    /**
     * Set by saveJob and read by SwipeFragment$8: false means show the saved snackbar with its
     * apply-now action, true means skip it.
     */
    boolean showSavedSnackbar = false;
    @Bind(R.id.undo) ImageButton undo;
    /**
     * The view binder does not fill this button; onCreateView and SwipeFragment$4$1 look it up by
     * id, and the filter-state code sets its image.
     */
    ImageButton filterButton;
    @Bind(R.id.right_button) ImageButton rightButton;
    @Bind(R.id.left_button) ImageButton leftButton;
    private Job pendingJob = null;
    /**
     * Built in onCreateView with the places and app-index APIs. onStart connects it,
     * onConnectionSuspended reconnects it and onStop disconnects it, and the app-index start and
     * end calls go through it.
     */
    GoogleApiClient googleApiClient;
    boolean started = false;
    /**
     * Card most recently removed from the front of jobList, kept so undo can put it back. It is
     * saved and restored as lastJobCard across instance state, and reloadJobs clears it.
     */
    Job lastJob = null;
    /**
     * The indefinite filter-reset snackbar, kept so that updateEmptyState can dismiss it when the
     * empty view is next shown.
     */
    Snackbar snackbar;
    /**
     * Holds the action_share item. onNewTopCard shows it, setCardsVisible shows or hides it
     * opposite to its argument, and onStop hides it.
     */
    MenuItem searchMenuItem = null;
    JobArrayAdapter jobAdapter;
    /**
     * App-index view action for the top card. It is non-null from onNewTopCard until
     * removeFirstObjectInAdapter or onStop ends it and clears the field.
     */
    Action appIndexAction = null;
    /**
     * True while the first-run tour overlay is up. It keeps showTourGuide from starting a second
     * tour, and each path that ends the tour clears it.
     */
    boolean tourShown = false;
    /**
     * Non-null while the tour is active. The button handlers check it and move the tooltip instead
     * of swiping, undoing or filtering.
     */
    public TourGuide tourGuide;
    /**
     * Becomes false once the HIDE_APPLY_NOW hint has been seen, checked in onCreateView and
     * onActivityResult. It decides whether a right swipe opens the application or only saves.
     */
    boolean showApplyNow = true;
    /**
     * Outcome of the last swipe, for undo: FALSE after a left swipe and SAVED after a successful
     * save, null before either. SwipeFragment$3 picks the list to undo from by this value.
     */
    Match.USERLIKE lastUserLike = null;
    /**
     * One callback object serves every saveJob request, so all save answers pass through
     * SwipeFragment$8.
     */
    final Handler.Callback messageCallback = new SwipeFragment$8(this);

    /**
     * Returns the first toolbar view whose content description matches the navigation description,
     * or null when none is found. When the toolbar has no description, a placeholder is set just
     * for the search.
     */
    public static View findNavigationButton(Toolbar toolbar) {
        View view = null;
        // the navigation icon is found through a temporary content description
        boolean empty = TextUtils.isEmpty(toolbar.getNavigationContentDescription());
        String navDescription = !empty ? toolbar.getNavigationContentDescription().toString() : "navigationIcon";
        toolbar.setNavigationContentDescription(navDescription);
        final ArrayList<View> potentialViews = new ArrayList<>();
        toolbar.findViewsWithText(potentialViews, navDescription, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        if (potentialViews.size() > 0) {
            view = potentialViews.get(0);
        }

        // Only the placeholder set here is removed; a description the toolbar already had stays in
        // place.
        if (empty) {
            toolbar.setNavigationContentDescription(null);
        }
        return view;
    }
    /**
     * Called from onStart with the fragment's view. If the launching intent carries a job id under
     * "job", it empties the shared list, marks loadingJob and fetches that job through getJob. The
     * chain SwipeFragment$4 then SwipeFragment$4$1 saves the filter, reloads and puts the job on
     * top. Removing the extra sends the next onStart down the normal path, which starts a load
     * only when the list is empty, so returning to the screen keeps the cards already shown.
     */
    private void loadJobs(View rootView) {

        // The tour starts only when jobs are already listed, so on a fresh start it waits for a
        // later setCardsVisible(false) or updateEmptyState(false).
        showTourGuide();
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null && extras.getString("job") != null) {
            Log.d("SwipeFragment", "we have a job: " + extras.getString("job"));
            loadingJob = true;
            final User currentUser = ((JobSwipeApplication) getActivity().getApplication()).getCurrentUser();
            // The list is emptied at once; the fetched job is added at index 0 later, after
            // SwipeFragment$4$1 runs reloadJobs.
            com.obvotix.jobswipr.viewHelper.JobList.getInstance().reset();
            com.obvotix.jobswipr.viewHelper.JobList.getInstance().clear();
            Handler.Callback cb = new SwipeFragment$4(this, rootView, currentUser);

            try {
                new RetryTask<>(getActivity(), JobProvider.getInstance(), JobProvider.class.getDeclaredMethod("getJob", String.class), cb, getActivity().getApplication()).execute(extras.getString("job"));


            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            getActivity().getIntent().removeExtra("job");
            // The loading view stays up until the chained callbacks reload the cards and update
            // the screen.
            setCardsVisible(true);
        } else {
            // loadingJob is cleared here even if an earlier load is still marked running, so the
            // fling listener can start its own refill.
            loadingJob = false;
            Handler.Callback callback = new SwipeFragment$5(this);
            if (jobList.size() == 0) {
                // Only a load that actually began replaces the cards with the loading view; an
                // empty list whose load did not start is left as it is.
                if (jobList.startLoading(callback)) {
                    setCardsVisible(true);
                }
            }
        }
    }

    /**
     * Starts the first-run tour when the swipe-view hint is unseen, the list has cards and no tour
     * is up. It blocks other input with disable_clicks, builds a click-driven tour with 600 ms
     * fade-in and fade-out overlays and hooks SwipeFragment$1 onto the toolbar navigation icon.
     * The first tooltip points at the left button. Each handler then moves it on: left button to
     * right button, right button to undo, undo to the filter button, filter to the navigation
     * icon, and the navigation click to the profile item.
     */
    private void showTourGuide() {
        if (HintSeenStore.isNotSeen(getActivity(), HintKey.EXPLAIN_SWIPE_VIEW) && jobList.size() > 0 && !tourShown) {
            tourShown = true;
            Animation enterAnimation = new AlphaAnimation(0f, 1f);
            enterAnimation.setDuration(600);
            enterAnimation.setFillAfter(true);

            Animation exitAnimation = new AlphaAnimation(1f, 0f);
            exitAnimation.setDuration(600);
            exitAnimation.setFillAfter(true);

            // undo is enabled so the tour can pass through it before any swipe has happened.
            undo.setEnabled(true);
            getView().findViewById(R.id.disable_clicks).setVisibility(View.VISIBLE);
            tourGuide = TourGuide.init(getActivity())
                    .with(TourGuide.Technique.Click)
                    .setPointer(new Pointer())
                    .setToolTip(new ToolTip().setTitle(getString
                            (R.string.swipe_right)).setDescription(getString(R.string.drawer_hint)).setGravity(Gravity.TOP | Gravity.RIGHT))
                    .setOverlay(new Overlay().setEnterAnimation(enterAnimation).setExitAnimation(exitAnimation));
            View resource = findNavigationButton(((MainActivity) getActivity()).getToolbar());
            resource.setOnClickListener(new SwipeFragment$1(this, resource));
            if (tourGuide != null) {
                tourGuide.playOn(leftButton);
            }
        }
    }


    /**
     * The right indicator gets alpha 1, the value onScroll gives at progress 1, and then the
     * container's top-card listener flings the card right.
     */
    private void swipeRightCard() {
        View cardView = flingContainer.getSelectedView();


        if (cardView != null) {
            View cardOverlay = cardView.findViewById(R.id.item_swipe_right_indicator);
            if (cardOverlay != null) {
                cardOverlay.setAlpha(1);
            }
        }
        flingContainer.getTopCardListener()
                .selectRight();
    }

    /**
     * Same as swipeRightCard, but with the left indicator and a left fling.
     */
    private void swipeLeftCard() {
        View cardView = flingContainer.getSelectedView();
        if (cardView != null) {
            View cardOverlay = cardView.findViewById(R.id.item_swipe_left_indicator);
            if (cardOverlay != null) {
                cardOverlay.setAlpha(1);
            }
        }
        flingContainer.getTopCardListener()
                .selectLeft();
    }

    /**
     * Returns the client built in onCreateView, or null before that has run.
     */
    public GoogleApiClient getGoogleApiClient() {
        return googleApiClient;
    }

    /**
     * When autoSave is set, the job is saved first, with the snackbar flag true, so
     * SwipeFragment$8 shows no saved snackbar. JOBAD jobs open ApplyWebActivity, and all other
     * modes open StartApplicationActivity, which also gets saved=true on autoSave. Both use
     * request code 99, and onActivityResult refreshes the card state without checking the code.
     */
    public void openJobApplication(Job pendingJob, boolean autoSave) {

        if (autoSave) {
            saveJob(pendingJob, true);
        }
        if (pendingJob.getMode() == Job.MODE.JOBAD) {
            Intent intent = new Intent(getActivity(), ApplyWebActivity.class);
            intent.putExtra("job", pendingJob);
            startActivityForResult(intent, 99);
        } else {
            Intent intent = new Intent(getActivity(), StartApplicationActivity.class);
            intent.putExtra("job", pendingJob);
            if (autoSave) {
                intent.putExtra("saved", true);
            }
            startActivityForResult(intent, 99);
        }
    }

    /**
     * show=true switches to the loading state: progress and the filter container appear, while the
     * swipe buttons, empty view and share item hide and any tour ends. show=false brings back the
     * buttons and share item, hides progress, the filter container and the empty view, and tries
     * to start the tour. Nothing happens once the fragment has detached.
     */
    public void setCardsVisible(boolean show) {

        if (getActivity() != null) {

            if (!show) {
                showTourGuide();
            } else if (show && tourShown) {
                tourShown = false;
                if (tourGuide != null) {
                    tourGuide.cleanUp();
                }
                getView().findViewById(R.id.disable_clicks).setVisibility(View.GONE);

            }

            if (searchMenuItem != null) {
                searchMenuItem.setVisible(!show);
            }
            if (getView() != null) {
                View view = getView().findViewById(R.id.right_wrong_buttons);
                if (view != null) {
                    view.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            }

            if (getView() != null) {
                View view = getView().findViewById(R.id.filter_container);
                if (view != null) {
                    view.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            }

            if (getView() != null) {
                View view = getView().findViewById(R.id.empty_view);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }

            if (getActivity() != null) {
                View view = getActivity().findViewById(R.id.progress);
                if (view != null) {
                    view.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            }


        }
    }

    /**
     * Reloads the cards, then sets the filter icon from the current user's filter, using the same
     * active test as onCreateView. Nothing happens without a user, and filterButton must already
     * have been looked up.
     */
    public void updateFilterIcon() {
        User currentUser = ((JobSwipeApplication) getActivity().getApplication()).getCurrentUser();
        if (currentUser != null) {
            reloadJobs();
            if (currentUser.getJobFilter() != null && (
                    (currentUser.getJobFilter().getTypes() != null && currentUser.getJobFilter().getTypes().size() > 0) ||
                            (currentUser.getJobFilter().getLocation() != null) ||
                            (currentUser.getJobFilter().getFields() != null && currentUser.getJobFilter().getFields().size() > 0)
            )) {
                filterButton.setImageResource(R.drawable.ic_my_location_white_24px);
            } else {
                filterButton.setImageResource(R.drawable.ic_location_disabled_white_24px);
            }
        }
    }

    /**
     * Shows the progress view and starts JobProvider.setSaved for the job, whose answer arrives in
     * messageCallback. The flag lives in a field, so the most recent saveJob call decides the
     * snackbar for whichever answer arrives next.
     */
    public void saveJob(final Job obj, boolean showSavedSnackbar) {
        this.showSavedSnackbar= showSavedSnackbar;
        getActivity().findViewById(R.id.progress).setVisibility(View.VISIBLE);
        Class[] clz = {Job.class};
        try {
            new RetryTask<>(getActivity(), JobProvider.getInstance(), JobProvider.class.getDeclaredMethod("setSaved", Job.class), messageCallback, getActivity().getApplication()).execute(obj);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

    }

    /**
     * Updates the screen for the empty (true) or filled (false) state. When empty and the filter
     * has types or a location, it clears both, shows an indefinite snackbar and saves the filter,
     * and SwipeFragment$9 then reloads. Otherwise an empty state shows the out-of-matches text,
     * naming the filter fields when there are any, and a filled state tries the tour; both paths
     * then set the buttons, filter container, empty view and progress.
     */
    public void updateEmptyState(final boolean emptyVisible) {
        if (getActivity() == null) {
            return;
        }
        // An active tour ends and input is unblocked before the empty state, since the swipe
        // buttons it points at are hidden below.
        if (emptyVisible && tourShown && tourGuide != null) {
            tourShown = false;

            tourGuide.cleanUp();

            getView().findViewById(R.id.disable_clicks).setVisibility(View.GONE);
        }
        final User currentUser = ((JobSwipeApplication) getActivity().getApplication()).getCurrentUser();
        if (emptyVisible && currentUser.getJobFilter() != null && (
                (currentUser.getJobFilter().getTypes() != null && currentUser.getJobFilter().getTypes().size() > 0) ||
                        (currentUser.getJobFilter().getLocation() != null)
        )) {
            Location location = new Location();
            location.setName("");
            currentUser.getJobFilter().setLocation(location);
            // Fields are kept and only types and location are cleared, so a filter made of fields
            // alone skips this reset and reaches the out-of-matches text below.
            currentUser.getJobFilter().setTypes(new ArrayList<>());

            Handler.Callback cb = new SwipeFragment$9(this, currentUser);
            snackbar = Snackbar.make(getActivity().findViewById(R.id.main_content),
                    getString(R.string.filter_reset), Snackbar.LENGTH_INDEFINITE)
                    .setAction(getString(R.string.ok), new SwipeFragment$10(this));
            snackbar.show();
            try {
                new RetryTask<>(getActivity(), UserProvider.getInstance(), UserProvider.class.getDeclaredMethod("saveJobFilter", JobFilter.class), cb, getActivity().getApplication()).execute(currentUser.getJobFilter());
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }

        } else {
            if (!emptyVisible) {
                showTourGuide();
            } else {
                if (currentUser != null && currentUser.getJobFilter() != null && currentUser.getJobFilter().getFields() != null && currentUser.getJobFilter().getFields().size() > 0) {
                    String fieldsString;
                    // Fewer than 5 fields are listed by name, with the last ", " replaced by the
                    // or string. For [A, B, C] the join gives "A, B, C"; k finds the comma before
                    // C, and replacing those 2 characters gives "A, B or C". With one field there
                    // is no comma, k is -1 and the text stays as it is. With 5 or more fields, a
                    // count is shown instead.
                    if (currentUser.getJobFilter().getFields().size() < 5) {
                        fieldsString = TextUtils.join(", ", currentUser.getJobFilter().getFields());
                        int k = fieldsString.lastIndexOf(",");
                        if (k > 0) {
                            fieldsString = new StringBuilder(fieldsString).replace(k, k + 2, " " + getString(R.string.or) + " ").toString();
                        }
                    } else {
                        fieldsString = getString(R.string.filtered_by_x_fields).replace("[count]", "" + currentUser.getJobFilter().getFields().size());
                    }
                    ((TextView) getView().findViewById(R.id.empty_title)).setText(getString(R.string.out_of_matches_with_x).replace("[fields]", fieldsString));
                    getView().findViewById(R.id.filter_out).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) getView().findViewById(R.id.empty_title)).setText(R.string.out_of_matches);
                    getView().findViewById(R.id.filter_out).setVisibility(View.GONE);
                }
                // The filter-reset snackbar from an earlier call is dismissed once the
                // out-of-matches view is shown.
                if (snackbar != null) {
                    snackbar.dismiss();
                    snackbar = null;
                }
            }
            if (getView() != null) {
                View view = getView().findViewById(R.id.right_wrong_buttons);
                if (view != null) {
                    view.setVisibility(emptyVisible ? View.GONE : View.VISIBLE);
                }
            }


            if (getView() != null) {
                View view = getView().findViewById(R.id.filter_container);
                if (view != null) {
                    // filter_container is hidden in both states; only setCardsVisible(true) shows
                    // it.
                    view.setVisibility(View.GONE);
                }
            }

            if (getView() != null) {
                View view = getView().findViewById(R.id.empty_view);
                if (view != null) {
                    view.setVisibility(emptyVisible ? View.VISIBLE : View.GONE);
                }
            }

            if (getActivity() != null) {
                View view = getActivity().findViewById(R.id.progress);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Throws away the current cards and starts a fresh load. lastJob is cleared, so undo cannot
     * bring back a card from before the reload. The shared list is reset and cleared, the
     * container's views are dropped and loadingJob is cleared before startLoading, and
     * SwipeFragment$7 handles the answer. If the container or adapter is not set up yet, only the
     * log line runs.
     */
    public void reloadJobs() {
        lastJob = null;
        if (jobList == null) {
            jobList = com.obvotix.jobswipr.viewHelper.JobList.getInstance();
        }

        if (jobList != null && flingContainer != null && jobAdapter != null) {
            jobList.reset();
            jobList.clear();
            flingContainer.removeAllViewsInLayout();
            jobAdapter.notifyDataSetChanged();
            loadingJob = false;
            Handler.Callback callback = new SwipeFragment$7(this);
            Log.d("reloadjObList", "Start loading");
            if (jobList.startLoading(callback)) {
                Log.d("reloadjObList", "Started loading");
                setCardsVisible(true);
            } else {
                Log.d("reloadjObList", "loading not started...");
            }
        } else {
            Log.d("reloadJobList", "something is null");
        }
    }

    /**
     * With mayRestore true, it only asks the container to restore its last object and makes no
     * undoLike request. Otherwise it disables undo and, when a card was removed, sends that job's
     * id to JobProvider.undoLike; SwipeFragment$3 then updates the match lists, restores the card
     * and reports the result. Without a lastJob, the button stays disabled and turns grey.
     */
    public void undoLastSwipe(final boolean mayRestore) {
        if (mayRestore) {
            flingContainer.restoreLastObject();
        } else {
            undo.setImageDrawable(
                    new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_undo).color(Color.LTGRAY)
                            .sizeDp(20)
            );
            undo.setEnabled(false);
            if (lastJob == null) {
                undo.setImageDrawable(
                        new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_undo).color(Color.GRAY)
                                .sizeDp(20)
                );
            } else {
                // The job is captured here so the callback undoes this job even if another swipe
                // replaces lastJob before the answer arrives.
                final Job undoneJob = lastJob;
                Handler.Callback callback = new SwipeFragment$3(this, undoneJob);
                try {
                    new RetryTask<>(getActivity(), JobProvider.getInstance(), JobProvider.class.getDeclaredMethod("undoLike", String.class)
                            , callback, getActivity().getApplication())
                            .execute(undoneJob.getId());
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The share item starts visible only when cards are already loaded; onNewTopCard and
     * setCardsVisible change it later.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Log.d("MENU", "swipefragment");
        super.onCreateOptionsMenu(menu, inflater);
        searchMenuItem = menu.findItem(R.id.action_share);
        if (searchMenuItem != null && jobList.size() > 0) {
            searchMenuItem.setVisible(true);
        }
    }

    /**
     * During the tour a click only moves the tooltip on to the right button, and no card is
     * swiped.
     */
    @OnClick(R.id.left_button)
    public void leftButton() {
        if (tourGuide != null) {
            tourGuide.cleanUp();
            tourGuide.setToolTip(new ToolTip().setTitle(getString(R.string.reject_job)).setDescription(getString(R.string.reject_job_description)).setGravity(Gravity.LEFT | Gravity.TOP)).playOn(rightButton);
        } else {
            swipeLeftCard();
        }
    }

    /**
     * During the tour a click moves the tooltip on to undo; otherwise the top card is flung right.
     */
    @OnClick(R.id.right_button)
    public void rightButton() {
        if (tourGuide != null) {
            tourGuide.cleanUp();
            tourGuide.setToolTip(new ToolTip().setTitle(getString(R.string.skip)).setDescription(getString(R.string.skip_description)).setGravity(Gravity.TOP)).playOn(undo);
        } else {
            swipeRightCard();
        }
    }

    /**
     * During the tour, undo is disabled again after its step and the tooltip moves to the filter
     * button. Otherwise the click starts an undo of the last swipe, with mayRestore false.
     */
    @OnClick(R.id.undo)
    public void undoButton() {
        if (tourGuide != null) {
            undo.setEnabled(false);
            tourGuide.cleanUp();
            tourGuide.setToolTip(new ToolTip().setTitle(getString(R.string.reject_job_restore)).setDescription(getString(R.string.reject_job_restore_description)).setGravity(Gravity.LEFT | Gravity.TOP)).playOn(filterButton);
        } else {
            undoLastSwipe(false);
        }
    }

    /**
     * Runs after any activity this fragment started returns, including the application flow with
     * code 99. It rereads the apply-now hint, then picks the screen: the empty state when the
     * adapter has no cards and nothing is loading, the loading view while a load runs, and the
     * cards otherwise.
     */
    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("SwipeFragment", "onActivityResult");
        if (HintSeenStore.hasSeen(getActivity(), HintKey.HIDE_APPLY_NOW)) {
            showApplyNow = false;
        }
        if (flingContainer.getAdapter().getCount() == 0 && !jobList.loading.get()) {
            updateEmptyState(true);
        } else {
            if (jobList.loading.get()) {
                setCardsVisible(true);
            } else {
                updateEmptyState(false);
            }
        }
    }

    /**
     * Shows the feedback dialog as a child fragment under the tag "feedback".
     */
    @OnClick(R.id.feedback)
    public void feedback() {
        FeedbackDialogFragment.newInstance().show(getChildFragmentManager(), "feedback");
    }

    /**
     * Opens the app's store page by package name. If no activity handles the store URI, the catch
     * opens the same page through a web address. NO_HISTORY keeps the store activity out of the
     * back stack once the user leaves it.
     */
    @OnClick(R.id.rate)
    public void rateThisApp() {
        Uri uri = Uri.parse("market://details?id=" + getActivity().getApplicationContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getApplicationContext().getPackageName())));
        }
    }

    /**
     * During the tour, a click moves the tooltip to the toolbar navigation icon. Otherwise the
     * filter dialog needs fine location. If it is granted, the dialog opens directly; if a
     * rationale is due, a snackbar's OK (SwipeFragment$2) makes the request; otherwise the request
     * goes out at once. Request code 1 leads onRequestPermissionsResult to open the dialog.
     */
    @OnClick(R.id.filterButton)
    public void filter() {

        if (tourGuide != null) {
            Log.d("tourguide", "filter");
            tourGuide.cleanUp();
            View resource = findNavigationButton(((MainActivity) getActivity()).getToolbar());
            tourGuide.setToolTip(new ToolTip().setTitle(getString(R.string.swipe_view_global_hint)).setDescription(getString(R.string.swipe_view_global_hint_description)).setGravity(Gravity.BOTTOM)).playOn(resource);

        } else {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    Snackbar.make(getActivity().findViewById(R.id.main_content),
                            getString(R.string.location_permission_required), Snackbar.LENGTH_INDEFINITE)
                            .setAction(getString(R.string.ok), new SwipeFragment$2(this)).show();

                } else {
                    Log.d("swipefragment", "request permission");
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);


                }
            } else {
                Log.d("swipefragment", "Location Permission granted");
                FilterDialogFragment.newInstance().show(getChildFragmentManager(), "filter");
            }
        }
    }

    /**
     * The filter_out link on the empty view goes through the same tour and permission checks as
     * the filter button.
     */
    @OnClick(R.id.filter_out)
    public void filterOutOfMatches() {
        filter();
    }

    /**
     * Resets the shared list, starts MatchProvider.restoreDiscarded and shows the loading view;
     * SwipeFragment$11 refreshes the container when the task answers.
     */
    @OnClick(R.id.restore)
    public void restoreDiscardedJobs() {
        Handler.Callback callback = new SwipeFragment$11(this);

        // An empty parameter array selects the no-argument restoreDiscarded by reflection,
        // matching the empty execute call.
        Class clz[] = {};
        com.obvotix.jobswipr.viewHelper.JobList.getInstance().reset();
        try {
            new RetryTask<>(getActivity(), MatchProvider.getInstance((JobSwipeApplication) getActivity().getApplication()), MatchProvider.class.getDeclaredMethod("restoreDiscarded", clz), callback, getActivity().getApplication()).execute();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        setCardsVisible(true);

    }

    /**
     * Reconnects at once whenever the connection is suspended; the cause code i is not used.
     */
    @Override
    public void onConnectionSuspended(int i) {
        if (googleApiClient != null) {
            googleApiClient.connect();
        }


    }

    /**
     * Builds the API client, inflates the layout, binds views, offsets the background, restores
     * lastJob from saved state, wires the shared list to a new adapter and the fling listener, and
     * styles the buttons. With no current user, it starts SplashScreenActivity and finishes the
     * activity, but still returns the view.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Log.d("SwipeFragment", "onCreateView");
        googleApiClient = new GoogleApiClient.Builder(getContext())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(AppIndex.API).build();
        final View rootView = inflater.inflate(R.layout.fragment_swip, container, false);
        Glide.with(this).load(R.drawable.bgmain).centerCrop().into(((ImageView) rootView.findViewById(R.id.bg)));
        if (com.obvotix.jobswipr.util.HintSeenStore.hasSeen(getActivity(), HintKey.HIDE_APPLY_NOW)) {
            showApplyNow = false;
        }


        // Binding fills flingContainer, undo and the swipe buttons and attaches their click
        // handlers; it must come before any of them are used below.
        ButterKnife.bind(this, rootView);

        // Height of the action bar
        final TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.actionBarSize});
        // getDimension falls back to 0 when the theme lacks the attribute. Example: a 56dp bar at
        // density 3 is 168 px, so the top margin becomes -168.
        int mActionBarSize = (int) styledAttributes.getDimension(0, 0);
        // recycle hands the array back to the platform, so it must not be read after this line.
        styledAttributes.recycle();

        // Pull the background image up behind the action bar
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) ((ImageView) rootView.findViewById(R.id.bg)).getLayoutParams();

        mlp.setMargins(0, -1 * mActionBarSize, 0, 0);    //substitute parameters for left, top, right, bottom

        ((ImageView) rootView.findViewById(R.id.bg)).setLayoutParams(mlp);


        if (savedInstanceState != null) {
            // lastJob survives recreation, so undo can still restore the card that was removed
            // before the state was saved.
            lastJob = savedInstanceState.getParcelable("lastJobCard");
            Log.d("lastJobCard", "not null");
        } else {
            Log.d("lastJobCard", "is null");
        }
        // The adapter works on the same JobList singleton, so a reset, clear or add elsewhere
        // appears after notifyDataSetChanged.
        jobList = com.obvotix.jobswipr.viewHelper.JobList.getInstance();
        jobAdapter = new JobArrayAdapter(getActivity(), R.layout.item, jobList);

        flingContainer.setAdapter(jobAdapter);
        setHasOptionsMenu(true);


        // SwipeFragment$6 reads jobList and jobAdapter, both assigned just above.
        flingContainer.setFlingListener(new SwipeFragment$6(this));

        User currentUser = ((JobSwipeApplication) getActivity().getApplication()).getCurrentUser();
        // No signed-in user means the splash screen takes over and this activity finishes.
        if (currentUser == null) {
            Intent dataIntent = new Intent(getActivity(), SplashScreenActivity.class);
            startActivity(dataIntent);
            getActivity().finish();
        } else {

            filterButton = (ImageButton) rootView.findViewById(R.id.filterButton);
            // Same active-filter test as updateFilterIcon and SwipeFragment$4$1: non-empty types,
            // any location, or non-empty fields.
            if (currentUser.getJobFilter() != null && (
                    (currentUser.getJobFilter().getTypes() != null && currentUser.getJobFilter().getTypes().size() > 0) ||
                            (currentUser.getJobFilter().getLocation() != null) ||
                            (currentUser.getJobFilter().getFields() != null && currentUser.getJobFilter().getFields().size() > 0)
            )) {
                filterButton.setImageResource(R.drawable.ic_my_location_white_24px);
            } else {
                filterButton.setImageResource(R.drawable.ic_location_disabled_white_24px);
            }
            leftButton.setImageDrawable(
                    new IconicsDrawable(getActivity(), FontAwesome.Icon.faw_times).color(Color.parseColor("#B20000"))
                            .sizeDp(29)
            );
            rightButton.setImageDrawable(
                    new IconicsDrawable(getActivity(), FontAwesome.Icon.faw_check).color(Color.parseColor("#006600"))
                            .sizeDp(35)
            );
            undo.setImageDrawable(
                    new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_undo).color(Color.GRAY)
                            .sizeDp(20)
            );
            // Undo starts disabled; the first removeFirstObjectInAdapter enables it.
            undo.setEnabled(false);
            Log.d("SwipeFragment", "onCreateView, last job card" + (lastJob == null ? "is null" : "exists"));
        }

        return rootView;
    }

    /**
     * Calls the adapter's releasePlayers when the view is destroyed; onCreateView makes a new
     * adapter next time.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        jobAdapter.releasePlayers();
    }

    /**
     * The share item sends a plain-text intent through a chooser. The subject is the job name,
     * with the company in brackets when there is one, and the text is the posting web address with
     * the job id. With no card on top nothing is sent, but the item still counts as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // respond to menu item selection
        Job job;
        switch (item.getItemId()) {

            case R.id.action_share:
                job = (Job) flingContainer.getSelectedItem();
                if (job != null) {
                    Intent sharingIntent = new Intent();
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    if (job.getCompany() != null) {
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, job.getName() + " (" + job.getCompany().getName() + ")");
                    } else {
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, job.getName());
                    }
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://www.listings.example/posting?id=" + job.getId());
                    sharingIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_using)));
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onConnected(Bundle bundle) {
    }

    /**
     * Logs the error code and shows it in a short toast; no reconnect is attempted here.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.e("CodeActivigy", "onConnectionFailed: ConnectionResult.getErrorCode() = " + result.getErrorCode());

        Toast.makeText(getActivity(), "Could not connect to Google API Client: Error " + result.getErrorCode(), Toast.LENGTH_SHORT).show();
    }


    /**
     * Stores lastJob, which may be null, under lastJobCard for onCreateView to read back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("lastJobCard", lastJob);

    }

    /**
     * Connects the client and loads jobs on every start. loadJobs fetches again only when the list
     * is empty or the intent names a job.
     */
    @Override
    public void onStart() {
        super.onStart();
        googleApiClient.connect();
        Log.d("SwipeFragment", "onStart");
        loadJobs(getView());
    }

    /**
     * The app-index action is ended while the client is still connected, and disconnect follows.
     */
    @Override
    public void onStop() {
        if (appIndexAction != null) {

            AppIndex.AppIndexApi.end(googleApiClient, appIndexAction);
            appIndexAction = null;
        }
        googleApiClient.disconnect();
        Log.d("SwipeFragment", "onStop");

        if (searchMenuItem != null) {
            searchMenuItem.setVisible(false);
        }
        super.onStop();
    }

    /**
     * Request code 1, used by filter and SwipeFragment$2, opens the filter dialog; other codes are
     * ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("SwipeFragment", "onRequestPermissionsResult");
        switch (requestCode) {
            case 1: {
                FilterDialogFragment.newInstance().show(getChildFragmentManager(), "filter");
                break;
            }
        }

    }


}
