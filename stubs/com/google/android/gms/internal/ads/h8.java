package com.google.android.gms.internal.ads;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class h8 {
    public h8(Object... args) {
    }
    public Object a;
    public Object u;
    public Object v;
    public Object w;
    public <T> T b(Object... args) {
        return null;
    }
}
