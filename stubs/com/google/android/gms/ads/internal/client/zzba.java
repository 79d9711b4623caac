package com.google.android.gms.ads.internal.client;

/** Stand-in for Google Mobile Ads (AdMob) (its flag registry) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class zzba {
    public static zzba zzc() {
        return new zzba();
    }
    /** The flag's value: the stand-in has no flags set. */
    public Object a(Object flag) {
        return Boolean.FALSE;
    }
}
