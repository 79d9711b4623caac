package com.google.android.ump;

import android.content.Context;

/* Stand-in for the User Messaging Platform (consent) SDK (not served here): only the members the app calls. No consent form exists; ads may not be requested. */
public final class UserMessagingPlatform {
    private static final ConsentInformation INFORMATION = new ConsentInformation() {
        @Override
        public boolean canRequestAds() {
            return false;
        }

        @Override
        public int getConsentStatus() {
            return 0;
        }
    };

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return INFORMATION;
    }
}
