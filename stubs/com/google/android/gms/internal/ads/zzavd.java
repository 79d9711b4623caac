package com.google.android.gms.internal.ads;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class zzavd {
    public zzavd(Object... args) {
    }
    public static com.google.android.gms.internal.ads.zzavd zzb;
    public static com.google.android.gms.internal.ads.zzavd zzc;
    public static com.google.android.gms.internal.ads.zzavd zzu;
    public static com.google.android.gms.internal.ads.zzavd zzv;
    public static Object zzw;
}
