package com.google.android.gms.analytics;

import android.content.Context;

/** Stand-in for Google Analytics, a tracking service not rebuilt here: its trackers send nothing. */
public class GoogleAnalytics {
    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    public Tracker newTracker(int configResId) {
        return new Tracker();
    }

    public void setAppOptOut(boolean optOut) {
    }
}
