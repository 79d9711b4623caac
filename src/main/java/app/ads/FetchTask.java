/*
 * A Runnable for one ad fetch: kind 0 starts the load and the other kind is its timeout. Kind 0
 * completes the task's result early when the SDK or placement is not ready, when the gate's pool
 * already holds an ad, or when the VPN is connected. Otherwise it hands the task to a new
 * RewardedLoader. The timeout kind fails the result with a timeout code unless something has
 * already completed it.
 */
package app.ads;

import com.google.android.gms.ads.AdRequest;
import com.dortera.browser.core.BrowserActivity;

import java.util.ArrayList;

public final class FetchTask implements Runnable {
	public final int kind;
	public final AdRequestTask owner;

	public FetchTask(AdRequestTask owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0: {
				var requestTask = this.owner;
				var adGate = requestTask.host;
				if (adGate.placement == null || !adGate.host.ready) {
					requestTask.result.completeExceptionally(new AdLoadException("boot", "AdMob or the ad unit is not ready"));
					return;
				}
				ArrayList pool = adGate.pool;
				// Reads the pool size under the pool's lock; one stored ad is enough to skip the
				// fetch and report full.
				synchronized (pool) {
					if (adGate.pool.size() > 0) {
						requestTask.result.complete("full");
						return;
					}
				}
				var activity = (BrowserActivity) adGate.host.activity;
				if (activity.vpnController.connected) {
					var ext = new AdLoadException("skip", "Fetching over the VPN network is disabled");
					requestTask.result.completeExceptionally(ext);
					return;
				}
				var appContext = activity.getApplicationContext();
				var placement = adGate.placement;
				var loader = new RewardedLoader(requestTask, appContext, placement, new AdRequest.Builder().build());
				return;
			}
			default: {
				AdRequestTask requestTask = this.owner;
				var result = requestTask.result;
				// Locks the result so the done check and the exceptional completion form one step
				// for any code synchronized on it.
				synchronized (result) {
					if (!requestTask.result.isDone()) {
						var ext3 = new AdLoadException("timeout", "Failed to fetch the ad within the specified time");
						requestTask.result.completeExceptionally(ext3);
					}
				}
				return;
			}
		}
	}
}
