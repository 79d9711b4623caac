package com.google.android.gms.ads.internal.client;

// generated stand-in (appmisc)
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class zzba {
    public zzba(Object... args) {
    }
    public static <T> T zzc(Object... args) {
        return null;
    }
}
