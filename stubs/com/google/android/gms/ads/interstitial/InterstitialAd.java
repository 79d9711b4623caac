package com.google.android.gms.ads.interstitial;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class InterstitialAd {
    public InterstitialAd(Object... args) {
    }
    public <T> T show(Object... args) {
        return null;
    }
}
