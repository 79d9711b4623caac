package com.google.android.gms.internal.measurement;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class v5 {
    public v5(Object... args) {
    }
    public com.google.android.gms.internal.measurement.C5 a;
}
