package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class q1_2 {
    public q1_2(Object... args) {
    }
    public Object d;
    public boolean g;
    public com.google.android.gms.measurement.internal.q1_2_x x;
    public static boolean K(Object... args) {
        return false;
    }
    public static boolean j0(Object... args) {
        return false;
    }
    public static <T> T k0(Object... args) {
        return null;
    }
    public long L(Object... args) {
        return 0;
    }
    public boolean R(Object... args) {
        return false;
    }
    public boolean T(Object... args) {
        return false;
    }
    public <T> T a(Object... args) {
        return null;
    }
    public <T> T c0(Object... args) {
        return null;
    }
    public <T> T p(Object... args) {
        return null;
    }
    public boolean s0(Object... args) {
        return false;
    }
}
