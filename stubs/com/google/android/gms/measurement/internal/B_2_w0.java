package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class B_2_w0 {
    public B_2_w0(Object... args) {
    }
    public <T> T a(Object... args) {
        return null;
    }
}
