package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class L_2 {
    public L_2(Object... args) {
    }
    public com.google.android.gms.measurement.internal.J A;
    public com.google.android.gms.measurement.internal.L_2_B B;
    public com.google.android.gms.measurement.internal.L_2_D D;
    public com.google.android.gms.measurement.internal.L_2_I I;
    public com.google.android.gms.measurement.internal.J L;
    public com.google.android.gms.measurement.internal.J M;
    public com.google.android.gms.measurement.internal.J Q;
    public static <T> T x(Object... args) {
        return null;
    }
    public <T> T b(Object... args) {
        return null;
    }
    public <T> T disconnect(Object... args) {
        return null;
    }
}
