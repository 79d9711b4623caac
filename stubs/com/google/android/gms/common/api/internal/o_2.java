package com.google.android.gms.common.api.internal;

// generated stand-in 
/** Stand-in for Google Play services (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class o_2 {
    public o_2(Object... args) {
    }
    public boolean a;
    public Object d;
    public Object g;
    public Object r;
    public Object x;
    public Object y;
    public <T> T a(Object... args) {
        return null;
    }
    public <T> T s(Object... args) {
        return null;
    }
}
