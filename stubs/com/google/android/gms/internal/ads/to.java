package com.google.android.gms.internal.ads;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class to {
    public to(Object... args) {
    }
    public Object d;
    public <T> T c(Object... args) {
        return null;
    }
    public com.google.android.gms.internal.ads.to_i i(Object... args) {
        return null;
    }
}
