package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class zzjd {
    public zzjd(Object... args) {
    }
    public com.google.android.gms.measurement.internal.l1_2 a;
}
