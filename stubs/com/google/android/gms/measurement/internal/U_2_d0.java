package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class U_2_d0 {
    public U_2_d0(Object... args) {
    }
    public <T> T a(Object... args) {
        return null;
    }
}
