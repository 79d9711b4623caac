package com.google.android.gms.internal.ads;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class hr {
    public hr(Object... args) {
    }
    public static String a;
    public static <T> T s(Object... args) {
        return null;
    }
}
