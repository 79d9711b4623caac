package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Billing's BillingClient (the library is not served here). It answers "unpaid":
 * the connection never becomes ready (BILLING_UNAVAILABLE), no products and no purchases are
 * found, no flow is launched. Only a test's own call to {@link #setTestState} changes that.
 */
public abstract class BillingClient {

    /** Product types (real names). */
    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** Response codes (real values). */
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    /** Stand-in only: what every client answers. Unpaid unless a test sets it. */
    static volatile int testSetupCode = BillingResponseCode.BILLING_UNAVAILABLE;
    static volatile List<ProductDetails> testProducts = new ArrayList<>();
    static volatile List<Purchase> testPurchases = new ArrayList<>();

    /**
     * Stand-in only, for tests: the setup response code every new connection gets (OK makes the
     * client ready), and the products and purchases the queries return.
     */
    public static void setTestState(int setupResponseCode, List<ProductDetails> products, List<Purchase> purchases) {
        testSetupCode = setupResponseCode;
        testProducts = products == null ? new ArrayList<>() : new ArrayList<>(products);
        testPurchases = purchases == null ? new ArrayList<>() : new ArrayList<>(purchases);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public abstract boolean isReady();

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener);

    public abstract void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener);

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private PendingPurchasesParams pendingPurchasesParams;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            this.pendingPurchasesParams = params;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (pendingPurchasesParams == null) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            }
            return new StandInClient(listener);
        }
    }

    /** The stand-in client: answers from the test state, synchronously. */
    static final class StandInClient extends BillingClient {
        private final PurchasesUpdatedListener listener;
        private boolean ready;

        StandInClient(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        private static BillingResult result(int code) {
            return BillingResult.newBuilder().setResponseCode(code).build();
        }

        private int code() {
            return ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED;
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void startConnection(BillingClientStateListener stateListener) {
            int setup = testSetupCode;
            ready = setup == BillingResponseCode.OK;
            stateListener.onBillingSetupFinished(result(setup));
        }

        @Override
        public void endConnection() {
            ready = false;
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            // The stand-in never shows a purchase screen.
            return result(ready ? BillingResponseCode.BILLING_UNAVAILABLE : BillingResponseCode.SERVICE_DISCONNECTED);
        }

        @Override
        public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
            List<ProductDetails> found = new ArrayList<>();
            if (ready) {
                for (ProductDetails details : testProducts) {
                    for (QueryProductDetailsParams.Product product : params.getProductList()) {
                        if (product.getProductId().equals(details.getProductId())) {
                            found.add(details);
                        }
                    }
                }
            }
            responseListener.onProductDetailsResponse(result(code()), found);
        }

        @Override
        public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
            responseListener.onQueryPurchasesResponse(result(code()), ready ? new ArrayList<>(testPurchases) : new ArrayList<>());
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
            responseListener.onAcknowledgePurchaseResponse(result(code()));
        }
    }
}
