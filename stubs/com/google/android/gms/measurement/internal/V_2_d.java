package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class V_2_d {
    public V_2_d(Object... args) {
    }
    public com.google.android.gms.measurement.internal.g0_2 d;
}
