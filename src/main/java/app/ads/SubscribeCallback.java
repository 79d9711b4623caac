package app.ads;

import android.util.ArrayMap;

import app.bridge.MultiHandler;
import app.bridge2.BridgeHandler;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.l_2;
import com.android.billingclient.api.m_2;
import com.google.android.gms.internal.play_billing.k_2;
import com.dortera.browser.core.revenue.Subscribe$Pack;
import com.dortera.browser.core.revenue.Subscribe$State;
import com.dortera.browser.ui.sheet.SubscriptionLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Success queries product details for packs. Failure reapplies the loader's current state.
 */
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
            // With no callback there is nothing to restore.
            if (callback != null)
            {
                var map = new ArrayMap<Subscribe$Pack, Subscribe$State>();
                var loader = (SubscriptionLoader) callback.target;

                var bh = (BillingHolder) ((ArrayMap) loader
                        .billing.holders).get(loader.pack);
                loader.details = bh;

                var state = loader.state;

                // PENDING and SUBSCRIBED are applied without billing details.
                if (state == Subscribe$State.PENDING
                        || state == Subscribe$State.SUBSCRIBED)
                    loader.details = null;

                loader.applyState(state, loader.details);
            }

            return;
        }

        var params = new l_2();

        var list = new ProductList();
        for (var p : packs)
        {
            var bp = new a_2();
            // Each pack needs a non-null code, and one missing code throws before any request.
            if ((bp.a = p.code()) == null)
                throw new IllegalArgumentException("Product id must be provided.");
            list.add(new m_2(bp));
        }

        // An empty packs list throws instead of sending an empty query.
        if (list.isEmpty())
            throw new IllegalArgumentException("Product list cannot be empty.");
        else
        {
            String productType = null;
            HashSet<String> productTypeSet = new HashSet();
            Iterator iterator = list.iterator();

            while(iterator.hasNext()) {
                m_2 product = (m_2)iterator.next();
                // Every product is marked "subs", so the set never holds more than one type.
                productType = "subs";
                productTypeSet.add(productType);
            }

            if (productTypeSet.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            } else {

                // A null product list from k_2.k throws.
                if ((params.a = k_2.k(list)) == null)
                    throw new IllegalArgumentException("Product list must be set to a non empty list.");

                var request = new l_2();
                request.a = params.a;

                var billing = (b_2) owner.billingClient;

                // The details result arrives on a BridgeHandler wrapping this callback.
                var cb = new BridgeHandler(5, this);
                billing.c(request, cb);
            }
        }
    }

}
