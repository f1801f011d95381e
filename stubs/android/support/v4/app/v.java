package android.support.v4.app;

/** The support FragmentActivity under the name the decompiled code calls. */
public class v extends FragmentActivity {
}
