package com.google.android.gms.internal.ads;

// generated stand-in (appmisc)
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class td {
    public td(Object... args) {
    }
    public static <T> T zzd(Object... args) {
        return null;
    }
    public <T> T addListener(Object... args) {
        return null;
    }
}
