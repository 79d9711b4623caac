package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class n_2 {
    public n_2(Object... args) {
    }
    public static Object CREATED;
    public static Object INITIALIZED;
    public static Object Lifecycle$Event;
    public static Object RESUMED;
    public static Object STARTED;
    public int a;
    public String b;
    public static com.google.android.gms.measurement.internal.n_2 b(Object... args) {
        return null;
    }
}
