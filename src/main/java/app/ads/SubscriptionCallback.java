/*
 * On a successful result, registers with the PurchaseManager a mode-0 PurchaseCallback2 whose
 * payload is an ActionDispatcher wrapping this callback. That listener queries subscription
 * purchases when it is called with success. A failed result registers nothing.
 */
package app.ads;

import app.webkit.compat.ActionDispatcher;

public final class SubscriptionCallback implements PurchaseCallback
{
    public final PurchaseManager owner;

    public SubscriptionCallback(PurchaseManager owner)
    {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success)
    {
        if (!success) return;

        var cb = new ActionDispatcher(2, this);

        var listener = new PurchaseCallback2(owner, cb, 0);
        owner.addListener(listener);

    }

}
