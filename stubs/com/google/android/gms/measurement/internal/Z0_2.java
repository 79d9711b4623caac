package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class Z0_2 {
    public Z0_2(Object... args) {
    }
    public <T> T b(Object... args) {
        return null;
    }
    public <T> T c(Object... args) {
        return null;
    }
}
