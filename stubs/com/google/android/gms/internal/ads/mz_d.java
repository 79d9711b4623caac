package com.google.android.gms.internal.ads;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class mz_d {
    public mz_d(Object... args) {
    }
    public <T> T g(Object... args) {
        return null;
    }
}
