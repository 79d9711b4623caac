package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class H0 {
    public H0(Object... args) {
    }
    public Object d;
    public boolean g;
    public Object r;
    public <T> T r(Object... args) {
        return null;
    }
    public void t(Object... args) {
        return;
    }
    public com.google.android.gms.internal.measurement.zzin u(Object... args) {
        return null;
    }
}
