package com.google.android.ump;

/* Stand-in for the User Messaging Platform (consent) SDK (not served here): the form's listener. */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
