package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class g0_2_n {
    public g0_2_n(Object... args) {
    }
    public void t(Object... args) {
        return;
    }
}
