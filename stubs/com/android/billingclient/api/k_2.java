package com.android.billingclient.api;

// generated stand-in 
/** Stand-in for Google Play Billing (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class k_2 {
    public k_2(Object... args) {
    }
    public Object c;
    public <T> T a(Object... args) {
        return null;
    }
}
