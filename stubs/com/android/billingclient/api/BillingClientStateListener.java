package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing's BillingClientStateListener (the library is not served here).
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
    void onBillingServiceDisconnected();
}
