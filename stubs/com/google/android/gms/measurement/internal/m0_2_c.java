package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class m0_2_c {
    public m0_2_c(Object... args) {
    }
    public void y(Object... args) {
        return;
    }
}
