package com.google.android.gms.internal.ads;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class E8 {
    public E8(Object... args) {
    }
    public com.google.android.gms.internal.ads.zH b;
    public boolean c;
    public <T> T b(Object... args) {
        return null;
    }
}
