/*
 * Fling listener that SwipeFragment installs on its swipe container, which calls it as cards are
 * dragged and leave. When a card leaves, removeFirstObjectInAdapter keeps it as lastJob for undo.
 * A left exit records a dislike through setLike, and a right exit saves the job or opens its
 * application. onScroll fades the top card and its swipe indicators, onAdapterAboutToEmpty starts
 * loading more cards, and restoreLastObjectInAdapter puts lastJob back at the front.
 */
package com.obvotix.jobswipr;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.obvotix.jobswipr.pojo.Job;
import com.obvotix.jobswipr.pojo.Match;
import com.obvotix.jobswipr.provider.JobProvider;
import com.obvotix.jobswipr.viewHelper.RetryTask;

class SwipeFragment$6 implements SwipeFlingAdapterView.onFlingListener
{
    final SwipeFragment fragment;

    SwipeFragment$6(final SwipeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Drops the head of jobList and keeps it in lastJob for undo; an empty list sets lastJob to
     * null. When the list is then empty, onAdapterAboutToEmpty(0) starts a refill. Any app-index action for the
     * leaving card is ended first. Undo turns black and becomes enabled.
     */
    @Override
    public void removeFirstObjectInAdapter() {
        Log.d("LIST", "removed object! size: " + this.fragment.jobList.size());
        if (this.fragment.appIndexAction != null) {
            AppIndex.AppIndexApi.end(this.fragment.googleApiClient, this.fragment.appIndexAction);
            this.fragment.appIndexAction = null;
        }
        if (this.fragment.jobList.size() > 0) {
            this.fragment.lastJob = (Job)this.fragment.jobList.get(0);
            this.fragment.jobList.remove(0);
        }
        else {
            this.fragment.lastJob = null;
        }
        // Passing 0 gets past onAdapterAboutToEmpty's loadingJob guard, so a refill starts as soon
        // as the list is empty even when a load is still marked running.
        if (this.fragment.jobList.size() == 0) {
            this.onAdapterAboutToEmpty(0);
        }
        this.fragment.jobAdapter.notifyDataSetChanged();
        // undo is null after unbind. The icon needs the activity as its context, but enabling the
        // button does not, so it runs even when the fragment is detached.
        if (this.fragment.undo != null) {
            if (this.fragment.getActivity() != null) {
                this.fragment.undo.setImageDrawable(new IconicsDrawable(this.fragment.getActivity(), GoogleMaterial.Icon.gmd_undo).color(Color.BLACK).sizeDp(20));
            }
            this.fragment.undo.setEnabled(true);
        }
    }

    @Override
    public void onScroll(final float progress) {
        // Example trace: progress -0.5 gives the background fade alpha 1 - 0.5 * 0.9 = 0.55, the
        // left indicator alpha 0.5 and the right indicator alpha 0.
        final View v1 = this.fragment.flingContainer.getSelectedView();
        if (v1 != null) {
            final View s = v1.findViewById(R.id.background_fade);
            if (s != null) {
                // The fade depends only on the distance from centre, and the 0.9 factor leaves
                // alpha 0.1 at |progress| = 1, so the background never vanishes.
                s.setAlpha(1.0f - Math.abs(progress) * 0.9f);
            }
            final View v2 = v1.findViewById(R.id.item_swipe_left_indicator);
            if (v2 != null) {
                float alpha;
                // Each indicator shows only on its own side; the other side is forced to 0, so
                // dragging back across the centre clears it.
                if (progress < 0.0f) {
                    alpha = -progress;
                }
                else {
                    alpha = 0.0f;
                }
                v2.setAlpha(alpha);
            }
            final View v3 = v1.findViewById(R.id.item_swipe_right_indicator);
            if (v3 != null) {
                float alpha2;
                if (progress > 0.0f) {
                    alpha2 = progress;
                }
                else {
                    alpha2 = 0.0f;
                }
                v3.setAlpha(alpha2);
            }
        }
    }

    /**
     * A refill starts unless one is marked running while cards remain. For example, loadingJob
     * true with 2 items left returns at once, while 0 items always sets loadingJob again and
     * loads.
     */
    @Override
    public void onAdapterAboutToEmpty(final int itemsInAdapter) {
        if (!this.fragment.loadingJob || itemsInAdapter <= 0) {
            this.fragment.loadingJob = true;
            Log.d("LIST", "is about to be empty..fetching new stuff (" + itemsInAdapter + ")");
            // With no cards left, the loading view is shown before the request is made.
            if (itemsInAdapter == 0) {
                this.fragment.setCardsVisible(true);
            }
            final Handler.Callback callback = new SwipeFragment$6$2(this);
            // startLoading reports through its result whether a load began, and answers later
            // through SwipeFragment$6$2, which redraws the adapter or shows the empty state on the
            // main thread.
            if (this.fragment.jobList.startLoading(callback) && itemsInAdapter == 0) {
                this.fragment.setCardsVisible(true);
            }
        }
    }

    @Override
    public void a(final Bitmap bitmap) {
    }

    /**
     * Shows the share item and starts an app-index view action for the selected job, using its web
     * and app URIs. removeFirstObjectInAdapter and onStop end that action.
     */
    @Override
    public void onNewTopCard(final View view) {
        final Job obj = (Job)this.fragment.flingContainer.getSelectedItem();
        if (this.fragment.searchMenuItem != null) {
            this.fragment.searchMenuItem.setVisible(true);
        }
        if (obj != null) {
            // The title reads the company without a null check, unlike the share action in
            // onOptionsItemSelected, so each job that reaches the top must carry a company.
            final String title = obj.getName() + " (" + obj.getCompany().getName() + ")";
            final String url = "https://www.listings.example/posting?id=" + obj.getId();
            // The action pairs a web posting address with an app deep-link URI, both keyed by the
            // job id.
            this.fragment.appIndexAction = Action.newAction("http://schema.org/ViewAction", title, Uri.parse(url), Uri.parse("android-app://com.obvotix.jobswipr/jobswipr/job?id=" + obj.getId()));
            AppIndex.AppIndexApi.start(this.fragment.googleApiClient, this.fragment.appIndexAction);
        }
    }

    /**
     * Records a dislike: setLike with false, a view shown until SwipeFragment$6$1 hides it,
     * lastUserLike FALSE, and the left-swipe events. Clearing loadingJob lets the next onAdapterAboutToEmpty
     * start a load.
     */
    @Override
    public void onLeftCardExit(final Object dataObject) {
        this.fragment.loadingJob = false;
        final Handler.Callback cb = new SwipeFragment$6$1(this);
        this.fragment.getActivity().findViewById(R.id.indeterminateBar).setVisibility(View.VISIBLE);
        // setLike is found by its (Job, Boolean) signature, and the false passed below is boxed to
        // match the Boolean parameter.
        final Class[] clz = { Job.class, Boolean.class };
        try {
            new RetryTask<>(this.fragment.getActivity(), JobProvider.getInstance(), JobProvider.class.getDeclaredMethod("setLike", clz), cb, this.fragment.getActivity().getApplication()).execute(new Object[] { dataObject, false });
        }
        catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // FALSE sends a later undo into SwipeFragment$3's discard branch, which leaves both match
        // lists untouched.
        this.fragment.lastUserLike = Match.USERLIKE.FALSE;
        ((JobSwipeApplication)this.fragment.getActivity().getApplication()).getTracker(TrackerId.GLOBAL_TRACKER).send(new HitBuilders.EventBuilder().setCategory("job-swipe").setAction("left").setLabel(((Job)dataObject).getName() + " (" + ((Job)dataObject).getCompany().getName() + ")").build());
        final Bundle params = new Bundle();
        params.putString("action", "left");
        params.putString("job", ((Job)dataObject).getName());
        params.putString("company", ((Job)dataObject).getCompany().getName());
        AppEventsLogger.newLogger(this.fragment.getActivity()).logEvent("job-swipe", params);
    }

    /**
     * A right swipe saves the job or opens its application. When the apply-now hint has been
     * hidden, saveJob runs with the snackbar flag false. Otherwise openJobApplication runs with
     * autoSave, which also saves, with the flag true. Either save answers through messageCallback,
     * and SwipeFragment$8 sets lastUserLike to SAVED only on success. A failed save leaves
     * lastUserLike at whatever the previous swipe set.
     */
    @Override
    public void onRightCardExit(final Object dataObject) {
        // Same loadingJob reset as a left exit.
        this.fragment.loadingJob = false;
        final Job job = (Job)dataObject;
        if (!this.fragment.showApplyNow) {
            this.fragment.saveJob(job, false);
        }
        else {
            this.fragment.openJobApplication(job, true);
        }
        ((JobSwipeApplication)this.fragment.getActivity().getApplication()).getTracker(TrackerId.GLOBAL_TRACKER).send(new HitBuilders.EventBuilder().setCategory("job-swipe").setAction("saved").setLabel(job.getName() + " (" + job.getCompany().getName() + ")").build());
        final Bundle params = new Bundle();
        params.putString("action", "saved");
        params.putString("job", job.getName());
        params.putString("company", job.getCompany().getName());
        AppEventsLogger.newLogger(this.fragment.getActivity()).logEvent("job-swipe", params);
    }

    /**
     * Puts lastJob back at the front once per removed card. lastJob is cleared, so a second call
     * returns false until another card leaves. With an empty lastJob nothing changes and the
     * result is false.
     */
    @Override
    public boolean restoreLastObjectInAdapter() {
        Log.d("SwipeFragment", "restoreLastObjectInAdapter");
        if (this.fragment.lastJob != null) {
            this.fragment.jobList.add(0, this.fragment.lastJob);
            this.fragment.lastJob = null;
            this.fragment.jobAdapter.notifyDataSetChanged();
            Log.d("SwipeFragment", "restoreLastObjectInAdapter good");
            return true;
        }
        Log.d("SwipeFragment", "restoreLastObjectInAdapter failed");
        return false;
    }

    @Override
    public void c() {
    }
}
