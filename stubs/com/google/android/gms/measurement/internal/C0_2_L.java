package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class C0_2_L {
    public C0_2_L(Object... args) {
    }
    public <T> T b(Object... args) {
        return null;
    }
}
