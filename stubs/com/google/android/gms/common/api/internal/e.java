package com.google.android.gms.common.api.internal;

// generated stand-in 
/** Stand-in for Google Play services (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class e {
    public e(Object... args) {
    }
    public com.google.android.gms.common.api.internal.e_D D;
    public Object d;
    public Object r;
    public <T> T A(Object... args) {
        return null;
    }
    public <T> T B(Object... args) {
        return null;
    }
    public <T> T C(Object... args) {
        return null;
    }
    public <T> T D(Object... args) {
        return null;
    }
    public <T> T F(Object... args) {
        return null;
    }
    public <T> T s(Object... args) {
        return null;
    }
    public <T> T v(Object... args) {
        return null;
    }
}
