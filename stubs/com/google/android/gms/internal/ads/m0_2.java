package com.google.android.gms.internal.ads;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class m0_2 {
    public m0_2(Object... args) {
    }
    public com.google.android.gms.internal.ads.m0_2_b b;
}
