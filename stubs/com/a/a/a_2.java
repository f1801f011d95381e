package com.a.a;

/** Stand-in for the Crashlytics kit handed to Fabric; it reports nothing. */
public class a_2 {
}
