package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class B_2 {
    public B_2(Object... args) {
    }
    public static com.google.android.gms.measurement.internal.B_2_C C;
    public static Object P0;
    public static com.google.android.gms.measurement.internal.B_2_Z Z;
    public static com.google.android.gms.measurement.internal.B_2_d d;
    public static com.google.android.gms.measurement.internal.B_2_p0 p0;
    public static com.google.android.gms.measurement.internal.B_2_u u;
    public static com.google.android.gms.measurement.internal.B_2_w0 w0;
}
