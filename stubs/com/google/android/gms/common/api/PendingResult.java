package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

/** Stand-in for Google Play services' PendingResult: the result is there at once. */
public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public R await(long time, TimeUnit unit) {
        return result;
    }
}
