package com.google.android.gms.internal.measurement;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class L5 {
    public L5(Object... args) {
    }
    public com.google.android.gms.internal.measurement.L5_a a;
    public com.google.android.gms.internal.measurement.L5_b b;
}
