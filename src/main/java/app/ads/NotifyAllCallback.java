/*
 * Broadcaster whose deliver hands the fixed verified flag to a PurchaseCallback's onResult. The
 * callback list goes to the base class.
 */
package app.ads;

import broadcast.Broadcaster;

import java.util.ArrayList;

public final class NotifyAllCallback extends Broadcaster
{
    public final boolean verified;

    public NotifyAllCallback(ArrayList<PurchaseCallback> list,
                         boolean verified)
    {
        super(list);
        this.verified = verified;
    }

    @Override
    public void deliver(Object cb)
    {
        ((PurchaseCallback) cb).onResult(verified);
    }

}
