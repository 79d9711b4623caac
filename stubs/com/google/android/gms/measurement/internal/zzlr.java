package com.google.android.gms.measurement.internal;

/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class zzlr {
    public zzlr(Object... args) {
    }
    public static com.google.android.gms.measurement.internal.zzlr BACKOFF;
    public static com.google.android.gms.measurement.internal.zzlr FAILURE;
    public static com.google.android.gms.measurement.internal.zzlr SUCCESS;
    public <T> T zza(Object... args) {
        return null;
    }
}
