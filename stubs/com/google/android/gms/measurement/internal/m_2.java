package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class m_2 {
    public m_2(Object... args) {
    }
    public long c;
    public <T> T a(Object... args) {
        return null;
    }
    public <T> T m(Object... args) {
        return null;
    }
}
