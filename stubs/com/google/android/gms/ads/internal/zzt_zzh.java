package com.google.android.gms.ads.internal;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class zzt_zzh {
    public zzt_zzh(Object... args) {
    }
    public static <T> T e(Object... args) {
        return null;
    }
    public void d(Object... args) {
        return;
    }
}
