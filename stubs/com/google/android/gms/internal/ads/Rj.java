package com.google.android.gms.internal.ads;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class Rj {
    public Rj(Object... args) {
    }
    public com.google.android.gms.internal.ads.Rj_n n;
    public com.google.android.gms.internal.ads.zzbem w;
    public <T> T k(Object... args) {
        return null;
    }
}
