package io.fabric.sdk.android;

import android.content.Context;

/** Stand-in for Fabric (crash reporting), a tracking service not rebuilt here: with(Context, kits) starts nothing. */
public final class Fabric {
    public static void with(Context context, Object... kits) {
    }
}
