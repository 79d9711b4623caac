/*
 * Purchase callback whose behaviour is chosen by mode. In mode 0, success queries the billing
 * client for subscription purchases and routes the answer to a MultiHandler wrapping this
 * callback; failure completes the ActionDispatcher payload. In any other mode the payload is a
 * Purchase. On success it is acknowledged if it is neither pending nor already acknowledged, and
 * the reply goes to a Dispatcher wrapping this callback.
 */
package app.ads;

import app.bridge.MultiHandler;
import app.bridge2.Dispatcher;
import app.webkit.compat.ActionDispatcher;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;

public final class PurchaseCallback2 implements PurchaseCallback
{
    public final PurchaseManager owner;
    public final Object payload;
    public final int mode;

    public PurchaseCallback2(PurchaseManager owner, Object payload, int mode)
    {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onResult(boolean success)
    {
        switch (mode)
        {
            case 0:
                // Failure in mode 0 ends by completing the dispatcher payload, with no billing
                // query.
                if (!success)
                {
                    var purchases = new ArrayList<>();
                    var cb = (ActionDispatcher) this.payload;
                    cb.onComplete();
                    break;
                }

                var client = (BillingClient) owner
                        .billingClient;
                // The purchases of the subscriptions go to this listener.
                var listener = new MultiHandler(4, this);
                client.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS).build(), listener);
                break;
            default:
                // A false result in the non-zero modes does nothing.
                if (success)
                {
                    var history = (Purchase) payload;

                    // Missing keys default to state 1 and acknowledged true, so a purchase without
                    // "acknowledged" is never acknowledged. State 4 (pending) is skipped.
                    if (history.getPurchaseState() !=
                            Purchase.PurchaseState.PENDING && !history
                            .isAcknowledged())
                    {
                        var bc = (BillingClient) owner.billingClient;
                        String token = history.getPurchaseToken();
                        // A null token throws here, before any acknowledge request reaches the
                        // billing client.
                        if (token == null)
                            throw new IllegalArgumentException("Purchase token must be set");

                        var params = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(token).build();

                        // The acknowledge outcome arrives asynchronously on a Dispatcher that
                        // wraps this callback.
                        var cb = new Dispatcher(5, this);
                        bc.acknowledgePurchase(params, cb);
                    }
                }
                break;
        }
    }

}
