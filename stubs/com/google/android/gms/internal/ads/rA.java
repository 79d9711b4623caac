package com.google.android.gms.internal.ads;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface rA {
    default void zza(Throwable t) { }
    default void zzb(Object object) { }
    default Object zza_3(Object o) { return null; }
}
