package com.google.android.gms.internal.measurement;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class C5_h {
    public C5_h(Object... args) {
    }
    public boolean d(Object... args) {
        return false;
    }
}
