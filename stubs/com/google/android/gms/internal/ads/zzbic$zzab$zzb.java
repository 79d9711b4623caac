package com.google.android.gms.internal.ads;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class zzbic$zzab$zzb {
    public zzbic$zzab$zzb(Object... args) {
    }
    public static com.google.android.gms.internal.ads.zzbic$zzab$zzb CELLULAR_NETWORK_TYPE_UNSPECIFIED;
    public static com.google.android.gms.internal.ads.zzbic$zzab$zzb LTE;
    public static com.google.android.gms.internal.ads.zzbic$zzab$zzb THREE_G;
    public static com.google.android.gms.internal.ads.zzbic$zzab$zzb TWO_G;
}
