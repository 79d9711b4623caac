package com.google.android.gms.internal.ads;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class yH {
    public yH(Object... args) {
    }
    public static android.os.Bundle b(Object... args) {
        return null;
    }
}
