package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for an analytics Tracker: it keeps its fields and sends nothing. */
public class Tracker {
    private final Map<String, String> fields = new HashMap<String, String>();

    public void set(String key, String value) {
        fields.put(key, value);
    }

    public void send(Map<String, String> hit) {
    }
}
