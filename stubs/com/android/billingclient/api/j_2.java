package com.android.billingclient.api;

// generated stand-in 
/** Stand-in for Google Play Billing (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class j_2 {
    public j_2(Object... args) {
    }
}
