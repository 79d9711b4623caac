package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class o_2 {
    public o_2(Object... args) {
    }
    public void s(Object... args) {
        return;
    }
}
