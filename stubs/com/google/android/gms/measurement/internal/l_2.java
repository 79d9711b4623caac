package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class l_2 {
    public l_2(Object... args) {
    }
    public <T> T B(Object... args) {
        return null;
    }
    public <T> T v(Object... args) {
        return null;
    }
    public <T> T w(Object... args) {
        return null;
    }
}
