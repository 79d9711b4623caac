package com.google.android.gms.internal.ads;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class zn {
    public zn(Object... args) {
    }
    public static <T> T start(Object... args) {
        return null;
    }
}
