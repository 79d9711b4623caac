package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class T_2 {
    public T_2(Object... args) {
    }
    public long a(Object... args) {
        return 0;
    }
    public <T> T b(Object... args) {
        return null;
    }
}
