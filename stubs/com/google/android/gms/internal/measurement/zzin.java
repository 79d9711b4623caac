package com.google.android.gms.internal.measurement;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class zzin {
    public zzin(Object... args) {
    }
    public static Object CLIENT_UPLOAD_ELIGIBLE;
}
