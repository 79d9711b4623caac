package com.google.android.ump;

import android.app.Activity;

/*
 * Stand-in for the User Messaging Platform (consent) SDK (not served here): only the members the
 * app calls. Before an update ads may not be requested; the update answers as UMP does where no
 * consent is required (status NOT_REQUIRED), after which ads may be requested.
 */
public interface ConsentInformation {
    boolean canRequestAds();

    int getConsentStatus();

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure);

    /** Status values (real names and values). */
    @interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
