package com.google.android.gms.internal.ads;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class zzbic$zzd$zza {
    public zzbic$zzd$zza(Object... args) {
    }
    public static Object AD_FORMAT_TYPE_UNSPECIFIED;
    public static Object BANNER;
    public static Object INTERSTITIAL;
    public static Object NATIVE_APP_INSTALL;
    public static Object REWARD_BASED_VIDEO_AD;
}
