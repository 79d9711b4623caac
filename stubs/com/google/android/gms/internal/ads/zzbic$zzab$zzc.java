package com.google.android.gms.internal.ads;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class zzbic$zzab$zzc {
    public zzbic$zzab$zzc(Object... args) {
    }
    public static Object CELL;
    public static Object NETWORKTYPE_UNSPECIFIED;
    public static Object WIFI;
}
