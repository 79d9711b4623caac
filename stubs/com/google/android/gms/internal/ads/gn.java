package com.google.android.gms.internal.ads;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class gn {
    public gn(Object... args) {
    }
    public static Object b;
    public static Object c;
    public static Object h;
    public static com.google.android.gms.internal.ads.gn_i i;
}
