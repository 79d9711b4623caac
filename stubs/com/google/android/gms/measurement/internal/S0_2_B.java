package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class S0_2_B {
    public S0_2_B(Object... args) {
    }
    public <T> T schedule(Object... args) {
        return null;
    }
}
