package com.google.android.gms.internal.measurement;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class Q2_2 {
    public Q2_2(Object... args) {
    }
    public <T> T a(Object... args) {
        return null;
    }
    public <T> T b(Object... args) {
        return null;
    }
    public <T> T c(Object... args) {
        return null;
    }
    public <T> T f(Object... args) {
        return null;
    }
    public <T> T g(Object... args) {
        return null;
    }
}
