package com.google.android.gms.common.api.internal;

// generated stand-in 
/** Stand-in for Google Play services (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class zact_A {
    public zact_A(Object... args) {
    }
    public <T> T a(Object... args) {
        return null;
    }
}
