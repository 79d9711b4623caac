package com.google.android.gms.internal.ads;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class nk extends com.google.android.gms.internal.ads.zzbem {
    public nk(Object... args) {
    }
    public static <T> T A(Object... args) {
        return null;
    }
    public static <T> T zzi(Object... args) {
        return null;
    }
    public static <T> T zzj(Object... args) {
        return null;
    }
}
