package com.google.android.gms.internal.ads;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class R5 {
    public R5(Object... args) {
    }
    public static com.google.android.gms.internal.ads.j2_2 a;
    public com.google.android.gms.internal.ads.to b;
    public com.google.android.gms.internal.ads.I5 c;
    public <T> T a(Object... args) {
        return null;
    }
}
