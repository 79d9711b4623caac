package com.google.android.gms.common.internal;

// generated stand-in 
/** Stand-in for Google Play services (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class zzt extends com.google.android.gms.common.internal.IAccountAccessor {
    public zzt(Object... args) {
    }
}
