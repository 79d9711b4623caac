package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface D0_2 {
    default long zzl() { return 0; }
    default String zzj() { return null; }
    default String zzk() { return null; }
    default String zzi() { return null; }
    default String zzh() { return null; }
    default int c(String str) { return 0; }
    default java.util.List b(String str, String str2) { return null; }
    default java.util.Map d(String str, String str2, boolean z) { return null; }
    default void a(String str, android.os.Bundle bundle, String str2) { }
    default void zzo(android.os.Bundle bundle) { }
    default void zzn(String str) { }
    default void f(String str) { }
    default void e(String str, android.os.Bundle bundle, String str2) { }
}
