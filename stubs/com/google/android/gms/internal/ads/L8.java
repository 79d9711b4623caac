package com.google.android.gms.internal.ads;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class L8 {
    public L8(Object... args) {
    }
    public static <T> T O(Object... args) {
        return null;
    }
    public long M(Object... args) {
        return 0;
    }
    public <T> T N(Object... args) {
        return null;
    }
}
