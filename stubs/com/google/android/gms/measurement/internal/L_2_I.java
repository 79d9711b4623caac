package com.google.android.gms.measurement.internal;

/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class L_2_I {
    public L_2_I(Object... args) {
    }
    public <T> T a(Object... args) {
        return null;
    }
    public <T> T c(Object... args) {
        return null;
    }
    public <T> T d(Object... args) {
        return null;
    }
}
