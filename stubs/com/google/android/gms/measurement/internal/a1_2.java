package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class a1_2 {
    public a1_2(Object... args) {
    }
    public Object d;
    public com.google.android.gms.measurement.internal.a1_2_y y;
    public <T> T p(Object... args) {
        return null;
    }
    public <T> T q(Object... args) {
        return null;
    }
}
