package com.google.android.gms.internal.ads;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class zH {
    public zH(Object... args) {
    }
    public Object d;
    public <T> T b(Object... args) {
        return null;
    }
    public <T> T d(Object... args) {
        return null;
    }
}
