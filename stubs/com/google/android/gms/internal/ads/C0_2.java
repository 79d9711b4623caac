package com.google.android.gms.internal.ads;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class C0_2 {
    public C0_2(Object... args) {
    }
    public <T> T w(Object... args) {
        return null;
    }
}
