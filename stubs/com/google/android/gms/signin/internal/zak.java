package com.google.android.gms.signin.internal;

// generated stand-in 
/** Stand-in for Google Play services (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class zak {
    public zak(Object... args) {
    }
    public com.google.android.gms.common.ConnectionResult d;
    public com.google.android.gms.common.internal.zav g;
}
