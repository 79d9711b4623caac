package com.google.android.gms.common.api.internal;

// generated stand-in 
/** Stand-in for Google Play services (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class zact {
    public zact(Object... args) {
    }
    public static com.google.android.gms.common.internal.service.a_2 B;
    public com.google.android.gms.common.api.internal.o_2 A;
    public java.util.Set r;
    public com.google.android.gms.common.api.internal.zact_y y;
}
