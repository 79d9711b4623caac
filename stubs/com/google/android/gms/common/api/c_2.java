package com.google.android.gms.common.api;

// generated stand-in 
/** Stand-in for Google Play services (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class c_2 {
    public c_2(Object... args) {
    }
    public static <T> T getRemoteService(Object... args) {
        return null;
    }
    public <T> T a(Object... args) {
        return null;
    }
    public <T> T disconnect(Object... args) {
        return null;
    }
    public <T> T requiresSignIn(Object... args) {
        return null;
    }
}
