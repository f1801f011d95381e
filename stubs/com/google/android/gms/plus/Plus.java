package com.google.android.gms.plus;

/** Stand-in for Google+ sign-in's API key for GoogleApiClient. */
public final class Plus {
    public static final Object API = new Object();
}
