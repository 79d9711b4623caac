package com.google.android.gms.ads.internal.util;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class zzj {
    public zzj(Object... args) {
    }
    public static boolean zzx(Object... args) {
        return false;
    }
}
