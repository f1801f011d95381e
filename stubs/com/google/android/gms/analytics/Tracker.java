package com.google.android.gms.analytics;

import java.util.Map;

/** Stand-in for an analytics Tracker: it sends nothing, so it keeps nothing. */
public class Tracker {
    public void set(String key, String value) {
    }

    public void send(Map<String, String> hit) {
    }

    public void enableExceptionReporting(boolean enable) {
    }

    public void enableAdvertisingIdCollection(boolean enable) {
    }

    public void enableAutoActivityTracking(boolean enable) {
    }
}
