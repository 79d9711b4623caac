package com.google.android.gms.internal.ads;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class hc {
    public hc(Object... args) {
    }
    public static <T> T K(Object... args) {
        return null;
    }
    public static <T> T P(Object... args) {
        return null;
    }
    public static <T> T t(Object... args) {
        return null;
    }
}
