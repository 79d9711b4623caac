package com.google.android.gms.internal.ads;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class E5 {
    public E5(Object... args) {
    }
    public static com.google.android.gms.internal.ads.E5 b;
    public static <T> T e(Object... args) {
        return null;
    }
}
