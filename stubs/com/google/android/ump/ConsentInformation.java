package com.google.android.ump;

/* Stand-in for the User Messaging Platform (consent) SDK (not served here): only the members the app calls. No consent form exists; ads may not be requested. */
public interface ConsentInformation {
    boolean canRequestAds();

    int getConsentStatus();
}
