package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class Q0_2 {
    public Q0_2(Object... args) {
    }
    public static com.google.android.gms.measurement.internal.S0_2 g;
}
