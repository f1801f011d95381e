package com.facebook;

import android.content.Context;

/** Stand-in for the Facebook SDK, a sign-in service not rebuilt here: it only records initialisation. */
public final class FacebookSdk {
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void sdkInitialize(Context context) {
        initialized = true;
    }
}
