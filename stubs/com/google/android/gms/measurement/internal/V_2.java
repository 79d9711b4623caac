package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class V_2 {
    public V_2(Object... args) {
    }
    public static String a;
    public static Object b;
    public com.google.android.gms.measurement.internal.V_2_d d;
}
