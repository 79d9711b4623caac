package com.google.android.gms.internal.measurement;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class C5 {
    public C5(Object... args) {
    }
    public static com.google.android.gms.internal.measurement.z2_2 i;
    public com.android.billingclient.api.d_2 a;
    public boolean e;
    public com.google.android.gms.internal.measurement.C5_g g;
    public com.google.android.gms.internal.measurement.C5_h h;
}
