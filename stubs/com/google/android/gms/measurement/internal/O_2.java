package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class O_2 {
    public O_2(Object... args) {
    }
    public <T> T t(Object... args) {
        return null;
    }
}
