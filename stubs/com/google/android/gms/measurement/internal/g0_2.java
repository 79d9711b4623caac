/*
 * The constructor and every method, static or not, ignore their arguments and return null or
 * false, and no field is assigned here, so the counters stay zero and references null.
 */
package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class g0_2 {
    public g0_2(Object... args) {
    }
    public static com.google.android.gms.measurement.internal.a1_2 B;
    public static android.content.Context a;
    public static java.util.concurrent.atomic.AtomicInteger g0;
    public static com.google.android.gms.measurement.internal.U_2 x;
    public static com.google.android.gms.measurement.internal.L_2 y;
    public com.google.android.gms.measurement.internal.e0_2 A;
    public com.google.android.gms.measurement.internal.q1_2 C;
    public Object H;
    public com.google.android.gms.measurement.internal.L0_2 I;
    public com.google.android.gms.measurement.internal.C0_2 L;
    public java.util.ArrayList T;
    public Object U;
    public com.google.android.gms.measurement.internal.S0_2 V;
    public Object W;
    public com.google.android.gms.measurement.internal.D_2 X;
    public com.google.android.gms.measurement.internal.H0 Y;
    public Object Z;
    public Boolean c0;
    public int e0;
    public long h0;
    public com.google.android.gms.measurement.internal.e r;
    public static <T> T i(Object... args) {
        return null;
    }
    public static <T> T j(Object... args) {
        return null;
    }
    public static <T> T k(Object... args) {
        return null;
    }
    public static <T> T l(Object... args) {
        return null;
    }
    public static com.google.android.gms.measurement.internal.S0_2 o(Object... args) {
        return null;
    }
    public boolean d(Object... args) {
        return false;
    }
    public <T> T f(Object... args) {
        return null;
    }
    public boolean h(Object... args) {
        return false;
    }
    public com.google.android.gms.measurement.internal.g0_2_n n(Object... args) {
        return null;
    }
    public com.google.android.gms.measurement.internal.D_2 q(Object... args) {
        return null;
    }
}
