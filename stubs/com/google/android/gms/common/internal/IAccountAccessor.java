package com.google.android.gms.common.internal;

// generated stand-in 
/** Stand-in for Google Play services (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class IAccountAccessor {
    public IAccountAccessor(Object... args) {
    }
    public static com.google.android.gms.common.internal.IAccountAccessor_Stub Stub;
}
