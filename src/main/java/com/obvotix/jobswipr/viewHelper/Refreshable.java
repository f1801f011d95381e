package com.obvotix.jobswipr.viewHelper;

/**
 * A page that shows the current user's data again after it changed elsewhere.
 */
public interface Refreshable {
    void refresh();
}
