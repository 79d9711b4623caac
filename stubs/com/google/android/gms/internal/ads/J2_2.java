package com.google.android.gms.internal.ads;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class J2_2 {
    public J2_2(Object... args) {
    }
    public static <T> T m(Object... args) {
        return null;
    }
}
