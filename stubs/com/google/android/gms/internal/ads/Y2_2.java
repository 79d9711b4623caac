package com.google.android.gms.internal.ads;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface Y2_2 {
    default long k(com.google.android.gms.internal.ads.C0_2 c0_22) { return 0; }
    default com.google.android.gms.internal.ads.U0_2 zzc_3() { return null; }
    default void j(long j) { }
}
