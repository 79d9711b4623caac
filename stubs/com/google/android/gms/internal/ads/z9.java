package com.google.android.gms.internal.ads;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class z9 {
    public z9(Object... args) {
    }
    public static <T> T F(Object... args) {
        return null;
    }
    public static <T> T H(Object... args) {
        return null;
    }
    public static com.google.android.gms.internal.ads.z9_z z(Object... args) {
        return null;
    }
}
