package com.google.android.gms.common.internal.service;

// generated stand-in 
/** Stand-in for Google Play services (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class a_2 {
    public a_2(Object... args) {
    }
}
