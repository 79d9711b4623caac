package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class m0_2 {
    public m0_2(Object... args) {
    }
    public <T> T a(Object... args) {
        return null;
    }
    public com.google.android.gms.measurement.internal.m0_2_c c(Object... args) {
        return null;
    }
}
