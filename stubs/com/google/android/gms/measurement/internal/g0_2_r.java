package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class g0_2_r {
    public g0_2_r(Object... args) {
    }
    public <T> T E(Object... args) {
        return null;
    }
}
