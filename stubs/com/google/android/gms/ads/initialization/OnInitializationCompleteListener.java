package com.google.android.gms.ads.initialization;

/* Stand-in for Google Mobile Ads (not served here): only the members the app calls. No ad is ever available. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
