package com.google.android.gms.internal.play_billing;

// generated stand-in 
/** Stand-in for Google Play Billing (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class k_2 {
    public k_2(Object... args) {
    }
    public static com.google.android.gms.internal.play_billing.h_2 d;
}
