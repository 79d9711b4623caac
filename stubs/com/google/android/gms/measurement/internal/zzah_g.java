package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class zzah_g {
    public zzah_g(Object... args) {
    }
    public <T> T a(Object... args) {
        return null;
    }
}
