package com.google.android.gms.internal.ads;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface D4 {
    default void b(java.security.MessageDigest[] digests, long deadline, int length) throws java.io.IOException { }
    default long zza_3() { return 0; }
}
