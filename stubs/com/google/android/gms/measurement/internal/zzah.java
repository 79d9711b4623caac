package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class zzah {
    public zzah(Object... args) {
    }
    public String a;
    public com.google.android.gms.measurement.internal.zzah_g g;
}
