package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/*
 * Stand-in for the User Messaging Platform (consent) SDK (not served here): only the members the
 * app calls. One consent state per process; no form is ever shown, because the update answers
 * that none is required.
 */
public final class UserMessagingPlatform {
    private static final State INFORMATION = new State();

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return INFORMATION;
    }

    /** Calls back on the main thread: with no form required, dismissed at once without error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        int status = INFORMATION.status;
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(status == ConsentInformation.ConsentStatus.REQUIRED
                ? new FormError(2, "No consent form is available.") : null));
    }

    static final class State implements ConsentInformation {
        volatile int status = ConsentStatus.UNKNOWN;

        @Override
        public boolean canRequestAds() {
            return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
        }

        @Override
        public int getConsentStatus() {
            return status;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            status = ConsentStatus.NOT_REQUIRED;
            new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
        }
    }
}
