package com.google.android.gms.internal.play_billing;

// generated stand-in 
/** Stand-in for Google Play Billing (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class zzjn {
    public zzjn(Object... args) {
    }
    public static Object EXECUTE_ASYNC_TIMEOUT;
}
