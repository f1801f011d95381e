/*
 * Holds one process-wide map from a job id string to an Integer id, reached through a single
 * instance that is created on first use.
 */
package com.obvotix.jobswipr.viewHelper;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class IdCache {

    private static IdCache instance;
    private Map<String, Integer> ids = new HashMap<>();

    private IdCache() {

    }

    /**
     * The instance is created on the first call, without any locking.
     */
    public static IdCache getInstance() {
        if (instance == null) {
            instance = new IdCache();
        }

        return instance;
    }

    /**
     * Returns null for an unknown job id; a key stored with a null value also returns null.
     */
    public Integer getId(String jobId) {
        if (ids.containsKey(jobId)) {
            return ids.get(jobId);
        }
        return null;
    }

    public void putId(String jobId, Integer id) {
        ids.put(jobId, id);
    }

    /**
     * Removing an id that is not present does nothing beyond the first log line.
     */
    public void removeId(String jobId) {
        Log.d("removing", jobId);
        if (ids.containsKey(jobId)) {
            ids.remove(jobId);
            Log.d("removed id", jobId);
        }
    }
}
