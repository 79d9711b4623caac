package com.android.billingclient.api;

// generated stand-in 
/** Stand-in for Google Play Billing (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class b_2 {
    public b_2(Object... args) {
    }
    public com.android.billingclient.api.b_2_f f;
    public static <T> T z(Object... args) {
        return null;
    }
}
