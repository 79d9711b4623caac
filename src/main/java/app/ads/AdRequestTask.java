/*
 * Base for one ad request, whose outcome is the shared CompletableFuture result that the loaders
 * and callbacks complete. The constructor schedules an optional timeout FetchTask on the
 * activity's scheduler and attaches a CompletionHandler to result. It then prunes the gate's pool
 * under that pool's lock and finally posts the fetch FetchTask. Subclasses supply the validity
 * check and failure reporting.
 */
package app.ads;

import app.background.AppUtils;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.interfaces.Debug;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class AdRequestTask
{
    public final CompletableFuture result;
    public ScheduledFuture timeoutTask;
    public final AdGate host;

    public AdRequestTask(AdGate host, Long timeout)
    {
        this.host = host;
        result = new CompletableFuture();

        // timeoutTask is always null inside the constructor, so only a null timeout skips
        // scheduling the timeout task.
        if (timeout != null && timeoutTask == null)
        {
            var task = new FetchTask(this, 1);
            timeoutTask = ((BrowserActivity) host.host.activity).scheduler.schedule(task,
                    timeout, TimeUnit.MILLISECONDS);
        }

        if (Debug.ADMOB.debug()) AppUtils.logDebug("@R", "init");
        result.handle(new CompletionHandler(0, this));

        synchronized (host.pool)
        {
            // Holding the pool's lock matters because RewardedLoader.onAdReady adds to the same
            // pool from load callbacks.
            host.pool.removeIf(new MatchPredicate(0, host));
        }

        // The fetch is posted last, after the handler and the pruning are in place.
        var task = new FetchTask(this, 0);
        AppUtils.postDelayed2(task);
    }

    public abstract boolean isValid();
    public abstract void report(String reason, String detail, boolean timeout);

}
