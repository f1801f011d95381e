package b.a.a.a;

import android.content.Context;

/** Stand-in for Fabric (crash reporting), a tracking service not rebuilt here: a(Context, kits) starts nothing. */
public final class e {
    public static void a(Context context, Object... kits) {
    }
}
