package com.google.android.gms.common.api;

// generated stand-in 
/** Stand-in for Google Play services (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class h_2 {
    public h_2(Object... args) {
    }
    public static <T> T onConnectionFailed(Object... args) {
        return null;
    }
}
