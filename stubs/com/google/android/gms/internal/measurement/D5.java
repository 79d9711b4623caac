package com.google.android.gms.internal.measurement;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class D5 {
    public D5(Object... args) {
    }
    public static <T> T u(Object... args) {
        return null;
    }
    public <T> T t(Object... args) {
        return null;
    }
}
