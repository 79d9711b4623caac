package com.google.android.gms.internal.ads;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class j2_2 {
    public j2_2(Object... args) {
    }
    public Object d;
    public <T> T f(Object... args) {
        return null;
    }
    public <T> T j(Object... args) {
        return null;
    }
    public <T> T k(Object... args) {
        return null;
    }
}
