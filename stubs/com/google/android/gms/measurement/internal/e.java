package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class e {
    public e(Object... args) {
    }
    public Object d;
    public Object r;
    public boolean A(Object... args) {
        return false;
    }
    public android.os.Bundle B(Object... args) {
        return null;
    }
    public Boolean C(Object... args) {
        return null;
    }
    public boolean D(Object... args) {
        return false;
    }
    public com.google.android.gms.measurement.internal.zzji F(Object... args) {
        return null;
    }
    public boolean s(Object... args) {
        return false;
    }
    public Object v(Object... args) {
        return null;
    }
}
