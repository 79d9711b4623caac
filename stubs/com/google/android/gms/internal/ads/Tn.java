package com.google.android.gms.internal.ads;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class Tn {
    public Tn(Object... args) {
    }
    public static Object B;
    public boolean a;
    public Object r;
}
