/*
 * Keeps one shared, growing list of job suggestions. startLoading runs loadEntries on a new thread
 * only when no load is running; JobLoadRunnable clears the loading flag when it finishes. Each
 * fetch asks the provider for 8 jobs after the last one kept, and skips ids seen among the most
 * recent 17.
 */
package com.obvotix.jobswipr.viewHelper;

import android.os.Handler;
import android.util.Log;

import com.obvotix.jobswipr.exception.ApiException;
import com.obvotix.jobswipr.pojo.Job;
import com.obvotix.jobswipr.provider.JobProvider;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Singleton list of suggested jobs; skips jobs whose id was loaded recently.
 */
public class JobList extends ArrayList<Job> {
    /**
     * Created lazily by getInstance; the constructor is private, so this is the only instance.
     */
    private static JobList instance;
    /**
     * Oldest id at the head, so poll() removes the oldest first.
     */
    private LinkedList<String> loadedIds = new LinkedList<String>();
    public AtomicBoolean loading = new AtomicBoolean();
    private Job lastJob = null;

    private JobList() {
    }

    public static JobList getInstance()
    {
        if(instance == null)
        {
            instance = new JobList();
        }
        return instance;
    }

    /**
     * Returns false without starting a thread when a load is already running, since the flag can
     * only move from false to true once until it is cleared.
     */
    public boolean startLoading(Handler.Callback callback){
        if (loading.compareAndSet(false,true)) {
            new Thread(new JobLoadRunnable(this, callback)).start();
            return true;
        }
        return false;

    }

    /**
     * forgets the last loaded job and the loaded ids
     */
    public void reset(){
        lastJob = null;
        loadedIds.clear();
    }

    public boolean loadEntries() throws ApiException {
        // lastJob is the newest job kept, or null after reset or before the first load.
        List<Job> jobs = JobProvider.getInstance().getJobSuggestions(8, lastJob);
        // Jobs are added to the singleton, which is the same object as this because the
        // constructor is private.
        JobList list = JobList.getInstance();
        for (Job job:jobs) {
            Log.d("loadEntries", job.getId());
            if (!loadedIds.contains(job.getId())) {
                loadedIds.add(job.getId());
                list.add(job);
                lastJob = job;
                // The window holds at most 17 ids: adding an 18th new id polls the oldest, so that
                // id can be accepted again later.
                if (loadedIds.size() > 16 + 1){ //drop the oldest id
                    loadedIds.poll();
                }
            }
        }

        return true;
    }

}
