package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class L_2_D {
    public L_2_D(Object... args) {
    }
    public <T> T a(Object... args) {
        return null;
    }
    public <T> T d(Object... args) {
        return null;
    }
}
