package com.google.android.gms.internal.measurement;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class K1_2 {
    public K1_2(Object... args) {
    }
    public static <T> T a(Object... args) {
        return null;
    }
}
