package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class g0_2_g0 {
    public g0_2_g0(Object... args) {
    }
    public <T> T incrementAndGet(Object... args) {
        return null;
    }
}
