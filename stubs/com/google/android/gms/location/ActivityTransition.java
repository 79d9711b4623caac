package com.google.android.gms.location;

/** Stand-in for Google Play services location (not served on Maven Central): only the members this project calls. An activity transition: a = activity type, d = transition type. */
public class ActivityTransition {
    public int a;
    public int d;
}
