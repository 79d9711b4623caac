package com.google.android.gms.ads.internal.util.client;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class zzo {
    public zzo(Object... args) {
    }
    public static <T> T zzd(Object... args) {
        return null;
    }
    public static <T> T zzf(Object... args) {
        return null;
    }
}
