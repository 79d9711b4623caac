package com.google.android.gms.measurement.internal;

/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class l1_2 {
    public l1_2(Object... args) {
    }
    public java.util.ArrayList T;
    public Object Y;
    public com.google.android.gms.measurement.internal.O_2 d;
    public com.google.android.gms.measurement.internal.l_2 g;
    public static <T> T T(Object... args) {
        return null;
    }
    public <T> T N(Object... args) {
        return null;
    }
    public <T> T O(Object... args) {
        return null;
    }
    public <T> T Q(Object... args) {
        return null;
    }
    public <T> T V(Object... args) {
        return null;
    }
    public <T> T Z(Object... args) {
        return null;
    }
    public <T> T a0(Object... args) {
        return null;
    }
    public <T> T b(Object... args) {
        return null;
    }
    public <T> T c(Object... args) {
        return null;
    }
    public <T> T l0(Object... args) {
        return null;
    }
    public <T> T q(Object... args) {
        return null;
    }
    public <T> T t(Object... args) {
        return null;
    }
    public <T> T z(Object... args) {
        return null;
    }
    public com.google.android.gms.measurement.internal.L_2 b() {
        return null;
    }
    public com.google.android.gms.measurement.internal.C0_2 c() {
        return null;
    }
}
