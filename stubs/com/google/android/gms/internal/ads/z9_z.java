package com.google.android.gms.internal.ads;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class z9_z {
    public z9_z(Object... args) {
    }
    public com.google.android.gms.internal.ads.v9 r(Object... args) {
        return null;
    }
}
