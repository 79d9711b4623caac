package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class F_2 {
    public F_2(Object... args) {
    }
    public <T> T r(Object... args) {
        return null;
    }
}
