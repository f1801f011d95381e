package com.google.android.gms.appindexing;

import android.net.Uri;

/** Stand-in for App Indexing's Action: what the user views. */
public final class Action {
    public static Action newAction(String type, String title, Uri webUrl, Uri appUri) {
        return new Action();
    }
}
