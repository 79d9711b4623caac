package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for Play Billing's BillingClient (the library is not served here). It answers "unpaid":
 * the connection becomes ready, a product query lists the products asked for with the plans of
 * its data file (stubs/com/android/billingclient/api/plans.json, by product type), no purchases
 * are found, and a purchase flow of a listed offer is launched and left by the user
 * (USER_CANCELED), so nothing is bought. Only a test's own call to {@link #setTestState} changes
 * that.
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

    /** Stand-in only: what every client answers (products null: the data file's plans). Unpaid unless a test sets it. */
    static volatile int testSetupCode = BillingResponseCode.OK;
    static volatile List<ProductDetails> testProducts = null;
    static volatile List<Purchase> testPurchases = new ArrayList<>();

    /**
     * Stand-in only, for tests: the setup response code every new connection gets (OK makes the
     * client ready), and the products (null: the data file's plans) and purchases the queries
     * return.
     */
    public static void setTestState(int setupResponseCode, List<ProductDetails> products, List<Purchase> purchases) {
        testSetupCode = setupResponseCode;
        testProducts = products == null ? null : new ArrayList<>(products);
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

    /**
     * The product the store lists under this id and type: the test's product of that id, or the
     * data file's plans for the type with this id and offer tokens made from it (null: none).
     */
    static ProductDetails product(String id, String type) {
        List<ProductDetails> products = testProducts;
        try {
            if (products == null) {
                String plans = new String(Files.readAllBytes(new File("stubs/com/android/billingclient/api/plans.json").toPath()), StandardCharsets.UTF_8);
                JSONObject details = new JSONObject(plans).optJSONObject(type);
                if (details == null) return null;
                details.put("productId", id).put("type", type);
                JSONArray offers = details.getJSONArray("subscriptionOfferDetails");
                for (int i = 0; i < offers.length(); i++) {
                    JSONObject offer = offers.getJSONObject(i);
                    offer.put("offerIdToken", id + ":" + offer.getString("basePlanId") + ":" + offer.optString("offerId"));
                }
                return new ProductDetails(details.toString());
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        for (ProductDetails details : products) {
            if (id.equals(details.getProductId())) return details;
        }
        return null;
    }

    /** The stand-in client: answers from the test state, synchronously; a purchase flow ends on the main thread. */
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
            if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED);
            // Every product of the flow must be listed, with one of its offers.
            for (BillingFlowParams.ProductDetailsParams item : params.getProductDetailsParamsList()) {
                ProductDetails listed = product(item.getProductDetails().getProductId(), item.getProductDetails().getProductType());
                boolean offered = false;
                if (listed != null && listed.getSubscriptionOfferDetails() != null) {
                    for (ProductDetails.SubscriptionOfferDetails offer : listed.getSubscriptionOfferDetails()) {
                        offered |= offer.getOfferToken().equals(item.getOfferToken());
                    }
                }
                if (!offered) return result(BillingResponseCode.DEVELOPER_ERROR);
            }
            // The purchase screen opens and the user leaves it: nothing is bought.
            new Handler(Looper.getMainLooper()).post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
            return result(BillingResponseCode.OK);
        }

        @Override
        public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
            List<ProductDetails> found = new ArrayList<>();
            if (ready) {
                for (QueryProductDetailsParams.Product product : params.getProductList()) {
                    ProductDetails details = product(product.getProductId(), product.getProductType());
                    if (details != null) found.add(details);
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
