package com.android.billingclient.api;

// generated stand-in 
/** Stand-in for Google Play Billing (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class D_2 {
    public D_2(Object... args) {
    }
    public static Object k;
}
