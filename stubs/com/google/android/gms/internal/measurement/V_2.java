package com.google.android.gms.internal.measurement;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class V_2 {
    public V_2(Object... args) {
    }
    public static com.google.android.gms.internal.measurement.V_2 a;
    public static com.google.android.gms.internal.measurement.V_2 b;
}
