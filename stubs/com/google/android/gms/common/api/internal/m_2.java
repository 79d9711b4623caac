package com.google.android.gms.common.api.internal;

/** Stand-in for Google Play services (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class m_2 {
    public m_2(Object... args) {
    }
    public com.google.android.gms.common.api.c_2 d;
    public void f() {
    }
    /** the connection result of a client (TaskRunner kind 12). */
    public void m(Object... args) {
    }
}
