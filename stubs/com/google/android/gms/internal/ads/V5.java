package com.google.android.gms.internal.ads;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class V5 {
    public V5(Object... args) {
    }
    public static <T> T a(Object... args) {
        return null;
    }
    public static <T> T f(Object... args) {
        return null;
    }
    public static <T> T g(Object... args) {
        return null;
    }
    public <T> T h(Object... args) {
        return null;
    }
    public <T> T p(Object... args) {
        return null;
    }
}
