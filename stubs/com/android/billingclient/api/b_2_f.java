package com.android.billingclient.api;

// generated stand-in 
/** Stand-in for Google Play Billing (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class b_2_f {
    public b_2_f(Object... args) {
    }
    public Object c;
}
