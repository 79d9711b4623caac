package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's PendingPurchasesParams (the library is not served here).
 */
public final class PendingPurchasesParams {
    private final boolean oneTimeProducts;

    PendingPurchasesParams(boolean oneTimeProducts) {
        this.oneTimeProducts = oneTimeProducts;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean oneTimeProducts;

        /**
         * This stub's builder offers only one-time products, while Play Billing's builder also
         * offers enablePrepaidPlans.
         */
        public Builder enableOneTimeProducts() {
            oneTimeProducts = true;
            return this;
        }

        public PendingPurchasesParams build() {
            if (!oneTimeProducts) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            }
            return new PendingPurchasesParams(true);
        }
    }
}
