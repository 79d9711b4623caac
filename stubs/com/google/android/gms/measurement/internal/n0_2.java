package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class n0_2 {
    public n0_2(Object... args) {
    }
    public int b;
    public static boolean l(Object... args) {
        return false;
    }
    public boolean i(Object... args) {
        return false;
    }
}
