package com.google.android.gms.common.api.internal;

// generated stand-in 
/** Stand-in for Google Play services (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class e_D {
    public e_D(Object... args) {
    }
    public <T> T get(Object... args) {
        return null;
    }
}
