package com.google.android.gms.common.internal;

// generated stand-in 
/** Stand-in for Google Play services (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class IAccountAccessor_Stub {
    public IAccountAccessor_Stub(Object... args) {
    }
    public static int a;
}
