package com.google.android.gms.internal.ads;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class zzavf {
    public zzavf(Object... args) {
    }
    public static Object zza;
    public static Object zzb;
    public static Object zzc;
    public static Object zzd;
    public static Object zze;
    public static Object zzf;
    public static Object zzg;
}
