package com.google.android.gms.ads.rewarded;

/* Stand-in for Google Mobile Ads (not served here): only the members the app calls. No ad is ever available. */
public interface RewardItem {
    int getAmount();

    String getType();
}
