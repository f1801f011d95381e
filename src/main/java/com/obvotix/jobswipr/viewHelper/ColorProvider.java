package com.obvotix.jobswipr.viewHelper;

/**
 * Supplies the selected-indicator color for each tab position.
 */
public interface ColorProvider {
    /**
     * Called with the selected tab index, and during a scroll also with the next index.
     */
    int colorFor(int position);
}
