/*
 * Holds the user's matches as one shared list. startLoading refuses while a load runs or after a
 * successful load, and otherwise starts MatchLoadRunnable on a new thread; that thread calls
 * loadUserLikes, which fetches and sorts the likes and posts the clear-and-refill to the main
 * looper. countUserMatches and indexOfJob read the filled list.
 */
package com.obvotix.jobswipr.viewHelper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.obvotix.jobswipr.JobSwipeApplication;
import com.obvotix.jobswipr.exception.ApiException;
import com.obvotix.jobswipr.pojo.Job;
import com.obvotix.jobswipr.pojo.Match;
import com.obvotix.jobswipr.provider.MatchProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class MatchList extends ArrayList<Match> {
    private static MatchList instance;
    /**
     * Static and set only after getUserLikes returns without throwing; setLoaded(false) lets
     * startLoading fetch again.
     */
    private static Boolean loaded = false;
    /**
     * Compare-and-set from false to true in startLoading; cleared by MatchLoadRunnable.
     */
    AtomicBoolean loading = new AtomicBoolean();

    private MatchList() {
    }

    public static Boolean isLoaded() {
        return loaded;
    }

    public static void setLoaded(Boolean loaded) {
        MatchList.loaded = loaded;
    }

    public static synchronized MatchList getInstance()
    {
        if(instance == null)
        {
            instance = new MatchList();
        }
        return instance;
    }

    /**
     * Compares by job id, not by object, and returns the first match's index, or -1 if none or the
     * list is empty.
     */
    public int indexOfJob(Job job){
        for (Match match : this)
            if (match.getJob().getId().equals(job.getId()))
                return super.indexOf(match);
        return -1;
    }

    public boolean startLoading(Activity activity, Handler.Callback callback){
        // A completed load blocks any further start, even if a previous caller's refill is still
        // queued.
        if (isLoaded()) return false;
        if (loading.compareAndSet(false,true)) {
            new Thread(new MatchLoadRunnable(this, activity, callback)).start();
            return true;
        }
        return false;

    }

    public boolean loadUserLikes(final JobSwipeApplication application) throws ApiException {
        final List<Match> matches = MatchProvider.getInstance(application).getUserLikes();
        final MatchList list = MatchList.getInstance();
        // Clears and refills the singleton rather than this, after sorting matches by their
        // natural order. The UI reads the list, so the refill runs on the UI thread.
        Collections.sort(matches);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                list.clear();
                list.addAll(matches);
                application.refreshCounters();
            }
        });
        // Reached only when no ApiException was thrown, so a failed fetch leaves the list able to
        // load again.
        setLoaded(true);
        return true;
    }

    /**
     * counts the matches whose action token is USER
     * @return number of such matches
     */
    public int countUserMatches() {
        int cnt = 0;
        if (this.size() > 0) {
            for (Match m : this) {
                // Matches with a null token are skipped rather than throwing.
                if (m.getActionToken() != null && m.getActionToken().equals(Match.ACTIONTOKEN.USER)) cnt++;
            }
        }
        return cnt;
    }
}
