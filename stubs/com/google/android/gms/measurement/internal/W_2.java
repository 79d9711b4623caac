package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class W_2 {
    public W_2(Object... args) {
    }
    public com.google.android.gms.measurement.internal.W_2_d d;
    public boolean d(Object... args) {
        return false;
    }
    public boolean e(Object... args) {
        return false;
    }
    public <T> T v(Object... args) {
        return null;
    }
    public <T> T x(Object... args) {
        return null;
    }
}
