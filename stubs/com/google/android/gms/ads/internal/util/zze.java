package com.google.android.gms.ads.internal.util;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class zze {
    public zze(Object... args) {
    }
    public static int zza;
}
