package com.google.android.gms.internal.measurement;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class L5_a {
    public L5_a(Object... args) {
    }
    public <T> T zza(Object... args) {
        return null;
    }
}
