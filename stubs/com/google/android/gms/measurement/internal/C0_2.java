/*
 * Every method and the constructor ignore their arguments, each method returns null, and no field,
 * static or not, is ever assigned here, so all stay null.
 */
package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class C0_2 {
    public C0_2(Object... args) {
    }
    public static Object d;
    public com.google.android.gms.measurement.internal.C0_2_B B;
    public com.google.android.gms.measurement.internal.r0_2 L;
    public com.google.android.gms.measurement.internal.W_2 V;
    public com.google.android.gms.measurement.internal.B0_2 Y;
    public Object Z;
    public androidx.room.g x;
    public static <T> T G(Object... args) {
        return null;
    }
    public <T> T B(Object... args) {
        return null;
    }
    public <T> T H(Object... args) {
        return null;
    }
    public <T> T K(Object... args) {
        return null;
    }
    public <T> T L(Object... args) {
        return null;
    }
    public java.util.ArrayList N(Object... args) {
        return null;
    }
    public <T> T O(Object... args) {
        return null;
    }
    public <T> T P(Object... args) {
        return null;
    }
    public <T> T p(Object... args) {
        return null;
    }
    public <T> T q(Object... args) {
        return null;
    }
    public <T> T v(Object... args) {
        return null;
    }
}
