package com.google.android.gms.ads.internal;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class zzt {
    public zzt(Object... args) {
    }
    public static com.google.android.gms.ads.internal.zzt_zzh zzh(Object... args) {
        return null;
    }
}
