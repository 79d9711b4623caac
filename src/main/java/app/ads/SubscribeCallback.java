/*
 * Purchase callback that, on success, queries product details for its subscription packs and
 * routes the reply to a BridgeHandler wrapping this callback. On failure it falls back to the
 * SubscriptionLoader held by the MultiHandler, if there is one. There it looks up the billing
 * details cached for the loader's pack and reapplies the loader's current state with them.
 */
package app.ads;

import android.util.ArrayMap;

import app.bridge.MultiHandler;
import app.bridge2.BridgeHandler;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.dortera.browser.core.revenue.Subscribe$Pack;
import com.dortera.browser.core.revenue.Subscribe$State;
import com.dortera.browser.ui.sheet.SubscriptionLoader;

import java.util.ArrayList;

public final class SubscribeCallback implements PurchaseCallback
{
    public final PurchaseManager owner;
    public final MultiHandler callback;
    public final ArrayList<Subscribe$Pack> packs;

    public SubscribeCallback(PurchaseManager owner,
                       MultiHandler callback, ArrayList<Subscribe$Pack> packs)
    {
        this.owner = owner;
        this.callback = callback;
        this.packs = packs;
    }

    @Override
    public void onResult(boolean success)
    {
        if (!success)
        {
            // Without a callback, a failure does nothing.
            if (callback != null)
            {
                var map = new ArrayMap<Subscribe$Pack, Subscribe$State>();
                var loader = (SubscriptionLoader) callback.target;

                var bh = (BillingHolder) ((ArrayMap) loader
                        .billing.products).get(loader.pack);
                loader.details = bh;

                var state = loader.state;

                // applyState gets null details for a PENDING or SUBSCRIBED pack and the cached
                // holder otherwise. ArrayMap.get yields null for a pack missing from products.
                if (state == Subscribe$State.PENDING
                        || state == Subscribe$State.SUBSCRIBED)
                    loader.details = null;

                loader.applyState(state, loader.details);
            }

            return;
        }

        var list = new ArrayList<QueryProductDetailsParams.Product>();
        for (var p : packs)
        {
            // Each pack needs a non-null code, and one missing code throws before any request.
            // Every product is marked "subs", so all are of one type.
            list.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(p.code()).setProductType(BillingClient.ProductType.SUBS).build());
        }

        var request = QueryProductDetailsParams.newBuilder().setProductList(list).build();

        var billing = (BillingClient) owner.billingClient;

        // The product details arrive asynchronously on the BridgeHandler, not in this method.
        var cb = new BridgeHandler(5, this);
        billing.queryProductDetailsAsync(request, cb);
    }

}
