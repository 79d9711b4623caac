package com.google.android.gms.internal.ads;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class b0_2 {
    public b0_2(Object... args) {
    }
    public static Object a;
    public long b;
    public static <T> T a(Object... args) {
        return null;
    }
}
