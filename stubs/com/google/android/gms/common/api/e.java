package com.google.android.gms.common.api;

// generated stand-in 
/** Stand-in for Google Play services (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class e {
    public e(Object... args) {
    }
    public static Object c;
}
