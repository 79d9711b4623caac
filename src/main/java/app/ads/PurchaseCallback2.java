package app.ads;

import app.bridge.MultiHandler;
import app.bridge.TaskRunner;
import app.bridge2.Dispatcher;
import app.webkit.compat.ActionDispatcher;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.t_2;
import com.google.android.gms.internal.play_billing.zzjn;

import java.util.ArrayList;

/**
 * Mode 0 runs a billing query after a result, and other modes acknowledge a purchase. The payload
 * type follows the mode.
 */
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
                // On failure, the payload dispatcher runs directly and no query is made.
                if (!success)
                {
                    var purchases = new ArrayList<>();
                    var cb = (ActionDispatcher) this.payload;
                    cb.dispatch();
                    break;
                }

                var client = (b_2) owner
                        .billingClient;
                // The same listener goes to the query task and to the runnable given with the
                // 30000 ms limit.
                var listener = new MultiHandler(4, this);

                // report a missing result when the query could not be scheduled
                if (b_2.f(new t_2(client, listener), 30000L,
                        new TaskRunner(7, client, listener), client.o(), client.e()) == null)
                {
                    // A null schedule result still calls the listener, with the client's result
                    // and an empty list.
                    f_2 result = client.i();
                    client.z(9, result, zzjn.MISSING_RESULT_FROM_EXECUTE_ASYNC);
                    com.google.android.gms.internal.play_billing.h_2 none =
                            com.google.android.gms.internal.play_billing.k_2.d;
                    listener.v(result, com.google.android.gms.internal.play_billing.p_2.x);
                }
                break;
            default:
                if (success)
                {
                    var history = (k_2) payload;

                    // Missing keys default to state 1 and acknowledged true, so a purchase without
                    // "acknowledged" is never acknowledged. State 4 is skipped.
                    if (history.c.optInt(
                            "purchaseState", 1) !=
                            4 && !history.c.optBoolean(
                            "acknowledged", true))
                    {
                        var bc = (b_2) owner.billingClient;
                        String token = history.a();
                        // A null token throws before any request is sent.
                        if (token == null)
                            throw new IllegalArgumentException("Purchase token must be set");

                        var params = new a_2();
                        params.a = token;

                        // The acknowledge result is delivered to a Dispatcher wrapping this
                        // callback.
                        var cb = new Dispatcher(5, this);
                        bc.a(params, cb);
                    }
                }
                break;
        }
    }

}
