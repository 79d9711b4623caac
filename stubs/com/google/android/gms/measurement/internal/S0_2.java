/*
 * The constructor and every method ignore their arguments, and no field is assigned here; the
 * methods return null or false, or do nothing.
 */
package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class S0_2 {
    public S0_2(Object... args) {
    }
    public java.util.concurrent.ScheduledExecutorService B;
    public Object d;
    public com.google.android.gms.measurement.internal.zzgb x;
    public <T> T A(Object... args) {
        return null;
    }
    public <T> T C(Object... args) {
        return null;
    }
    public <T> T D(Object... args) {
        return null;
    }
    public <T> T E(Object... args) {
        return null;
    }
    public <T> T F(Object... args) {
        return null;
    }
    public <T> T p(Object... args) {
        return null;
    }
    public <T> T q(Object... args) {
        return null;
    }
    public <T> T r(Object... args) {
        return null;
    }
    public void t(Object... args) {
        return;
    }
    public void u(Object... args) {
        return;
    }
    public void v(Object... args) {
        return;
    }
    public void x(Object... args) {
        return;
    }
    public <T> T y(Object... args) {
        return null;
    }
    public boolean z(Object... args) {
        return false;
    }
}
