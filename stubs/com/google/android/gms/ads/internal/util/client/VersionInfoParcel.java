package com.google.android.gms.ads.internal.util.client;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class VersionInfoParcel {
    public VersionInfoParcel(Object... args) {
    }
    public int buddyApkVersion;
    public int clientJarVersion;
    public boolean isClientJar;
}
