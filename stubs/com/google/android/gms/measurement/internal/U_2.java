/*
 * The constructor and every method ignore their arguments, the methods return null or false, and
 * no field is assigned here, so the two flags stay false.
 */
package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class U_2 {
    public U_2(Object... args) {
    }
    public com.google.android.gms.measurement.internal.T_2 A;
    public app.ads.AdManager B;
    public com.google.android.gms.measurement.internal.U_2_T T;
    public com.google.android.gms.measurement.internal.U_2_U U;
    public com.google.android.gms.measurement.internal.T_2 V;
    public boolean W;
    public app.ads.AdManager a0;
    public com.google.android.gms.measurement.internal.U_2_b0 b0;
    public Object d;
    public com.google.android.gms.measurement.internal.U_2_d0 d0;
    public boolean g;
    public android.content.SharedPreferences r;
    public Object y;
    public <T> T p(Object... args) {
        return null;
    }
    public <T> T set(Object... args) {
        return null;
    }
    public android.content.SharedPreferences t(Object... args) {
        return null;
    }
    public android.content.SharedPreferences u(Object... args) {
        return null;
    }
    public <T> T v(Object... args) {
        return null;
    }
    public com.google.android.gms.measurement.internal.n0_2 w(Object... args) {
        return null;
    }
    public <T> T x(Object... args) {
        return null;
    }
    public boolean y(Object... args) {
        return false;
    }
}
