package com.google.android.gms.common.api;

// generated stand-in 
/** Stand-in for Google Play services (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class g {
    public g(Object... args) {
    }
    public static <T> T k0(Object... args) {
        return null;
    }
    public static <T> T r(Object... args) {
        return null;
    }
}
