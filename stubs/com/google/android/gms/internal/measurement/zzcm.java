package com.google.android.gms.internal.measurement;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class zzcm {
    public zzcm(Object... args) {
    }
    public <T> T A(Object... args) {
        return null;
    }
    public <T> T k0(Object... args) {
        return null;
    }
}
