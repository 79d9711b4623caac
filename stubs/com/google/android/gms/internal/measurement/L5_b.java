package com.google.android.gms.internal.measurement;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class L5_b {
    public L5_b(Object... args) {
    }
    public java.util.concurrent.CopyOnWriteArrayList f;
}
