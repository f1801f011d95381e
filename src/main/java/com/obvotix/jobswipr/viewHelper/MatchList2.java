/*
 * Holds the user's saved matches in a singleton list and refills it from MatchProvider.
 * startLoading runs a MatchLoadTask on a new thread, and that task calls load. load fetches on
 * that thread, then posts the clear-and-refill to the main looper, so the list itself only changes
 * on the UI thread. The static loaded flag blocks further loads after one succeeds, and the
 * loading flag blocks overlapping ones.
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
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class MatchList2 extends ArrayList<Match> {
    private static MatchList2 instance = null;
    private static Boolean loaded = false;
    AtomicBoolean loading = new AtomicBoolean();
    public static Boolean isLoaded() {
        return loaded;
    }

    public static void setLoaded(Boolean l) {
        loaded = l;
    }

    private MatchList2() {
        super();
    }
    public MatchList2(MatchList2 jobList){super(jobList);}
    public static synchronized MatchList2 getInstance() {
        if (instance == null) {
            instance = new MatchList2();
        }
        return instance;
    }
    /**
     * Compares job ids and returns the position of the first match for that job, or -1 if none has
     * it.
     */
    public int indexOfJob(Job job) {
        int index=-1;
        for (Match match : MatchList2.this) {
            if (match.getJob().getId().equals(job.getId())) {
                index= super.indexOf(match);
                break;
            }
        }

        return index;
    }

    public int indexOfMatch(Match match) {
        int index=-1;
        for (Match m : MatchList2.this) {
            if (m.getId().equals(match.getId())) {
                index= super.indexOf(m);
                break;
            }
        }

        return index;
    }

    /**
     * Returns false without starting a thread if a load has already succeeded or another is
     * running; MatchLoadTask clears loading when it ends.
     */
    public boolean startLoading(Activity activity, Handler.Callback callback) {
        if (!MatchList2.isLoaded()&& loading.compareAndSet(false, true)) {
            new Thread(new MatchLoadTask(this,activity,callback)).start();
            return true;
        }
        return false;
    }

    /**
     * Fills the singleton, not necessarily this list, on the UI thread that reads it. If
     * getUserSaved throws, the contents and the loaded flag stay unchanged.
     */
    public boolean load(final JobSwipeApplication application) throws ApiException {
        final List<Match> list = MatchProvider.getInstance(application).getUserSaved();
        final MatchList2 instance = MatchList2.getInstance();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                instance.clear();
                instance.addAll(list);
                application.refreshCounters();
            }
        });
        // Set before the posted refill runs, so isLoaded can be true while the list still holds
        // its old contents.
        MatchList2.setLoaded(true);
        return true;
    }
}
