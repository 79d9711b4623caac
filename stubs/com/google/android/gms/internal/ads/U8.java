package com.google.android.gms.internal.ads;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class U8 {
    public U8(Object... args) {
    }
    public static <T> T A(Object... args) {
        return null;
    }
    public static <T> T B(Object... args) {
        return null;
    }
    public static <T> T C(Object... args) {
        return null;
    }
    public static <T> T z(Object... args) {
        return null;
    }
}
