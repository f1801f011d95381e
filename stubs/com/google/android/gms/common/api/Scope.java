package com.google.android.gms.common.api;

/** Stand-in for Google Play services' Scope. */
public final class Scope {
    public Scope(String scopeUri) {
    }
}
