/*
 * Called with a result and any throwable when a future completes, with kind choosing the job. Kind
 * 0 finishes an ad fetch: it cancels the fetch's timeout, asks the task whether the outcome still
 * matters, then reports success with the result string or failure with a code. The other kind
 * finishes a subscription check for the VPN sheet: it cancels that check's timer future and stores
 * the elapsed time, with the sign marking failure. A TimeoutTask on the UI thread then takes over.
 */
package app.ads;

import app.background.AppUtils;
import app.background.TimeoutTask;
import app.core.TaggedHolder;
import com.dortera.browser.interfaces.Debug;
import com.dortera.browser.core.revenue.Subscribe$State;
import com.dortera.browser.ui.sheet.SheetVPN;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.function.BiFunction;

public final class CompletionHandler implements BiFunction {
	public final int kind;
	public final Object target;

	public CompletionHandler(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object apply(Object obj, Object thrown) {
		switch (kind) {
			case 0:
				String result = (String)obj;
				var thrown2 = (Throwable)thrown;
				var requestTask = (AdRequestTask)target;

				Future timeoutTask = requestTask.timeoutTask;
				if (timeoutTask != null && !timeoutTask.isCancelled()) {
					// Stops the timeout FetchTask so it does not fail a fetch that already
					// finished.
					requestTask.timeoutTask.cancel(true);
				}
				if (Debug.ADMOB.debug()) {
					AppUtils.logDebug("@R", result, thrown2);
				}
				// An invalid task drops the outcome without reporting anything.
				if (!requestTask.isValid()) {
					return null;
				}
				if (thrown2 == null) {
					requestTask.report(result, null, true);
					return null;
				}
				// Only AdLoadException carries a code and detail; any other throwable is reported
				// as unknown.
				if (!(thrown2 instanceof AdLoadException)) {
					requestTask.report("unknown", null, false);
					return null;
				}
				var loadException = (AdLoadException)thrown2;
				requestTask.report(loadException.message, loadException.detail, false);
				return null;
			default:
				TaggedHolder tld = (TaggedHolder)target;
				// The subscription check's answer (null when it failed or timed out) is the sheet's state.
				if (obj != null) ((SheetVPN) tld.first).subscriptionState = (Subscribe$State) obj;
				thrown2 = (Throwable)thrown;

				boolean success;
				synchronized ((ScheduledFuture)tld.third) {
					if (!((ScheduledFuture)tld.third).isCancelled()) {
						((ScheduledFuture)tld.third).cancel(true);
					}
					success = thrown2 == null;
				}
				var vt = (SheetVPN)tld.first;
				var elapsedTimer = vt.timer;
				elapsedTimer.getClass();
				long now = System.currentTimeMillis();
				// The sign carries the outcome: a check that fails after 1500 ms stores -1500, and
				// a successful one stores 1500.
				if (success) {
					elapsedTimer.pausedAt = now -elapsedTimer.startTime;
				} else {
					elapsedTimer.pausedAt = now - elapsedTimer.startTime;
					elapsedTimer.pausedAt *=-1L;
				}
				vt.host.runOnUiThread(new TimeoutTask(tld, 1));
				return null;
		}
	}
}
