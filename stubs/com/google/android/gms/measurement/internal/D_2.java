package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class D_2 {
    public D_2(Object... args) {
    }
    public static Object k;
    public Object A;
    public Object B;
    public Object C;
    public Object D;
    public Object H;
    public Object I;
    public String M;
    public Object Q;
    public Object T;
    public String W;
    public Object d;
    public boolean g;
    public Object r;
    public Object x;
    public Object y;
    public <T> T r(Object... args) {
        return null;
    }
    public void u(Object... args) {
        return;
    }
    public <T> T v(Object... args) {
        return null;
    }
    public String w(Object... args) {
        return null;
    }
}
