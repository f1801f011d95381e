package com.google.android.gms.common.api;

/** Stand-in for Google Play services' Status of a call: this stand-in's calls succeed. */
public final class Status {
    public boolean isSuccess() {
        return true;
    }

    public String getStatusMessage() {
        return "SUCCESS";
    }
}
