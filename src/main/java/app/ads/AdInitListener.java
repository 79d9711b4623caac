/*
 * Runs when the mobile ads SDK finishes initializing. It logs an event named tt with the
 * milliseconds since the activity was created and marks the AdManager ready. Unless the gate is
 * already active, it starts a timer that runs a kind 0 ScheduledTask at once and then every 60000
 * ms, each run starting a new ad fetch.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.EventTracker;

import app.netx.proxy.StatusReport;

public final class AdInitListener implements OnInitializationCompleteListener {
	public final AdManager owner;

	public AdInitListener(AdManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onInitializationComplete(InitializationStatus status) {
		var bt = owner;
		EventTracker tracker = ((BrowserActivity)bt.activity).analyticsClient;
		StatusReport data = new StatusReport();
		data.put("name", "admob");
		data.put("time", System.currentTimeMillis() - ((BrowserActivity)bt.activity).createdAt);
		tracker.trackEvent(
			"tt", null, null, data);
		bt = owner;
		// FetchTask refuses to load ads until this is true.
		bt.ready = true;
		var booleanIncidents = (AdGate)bt.queue;
		if (booleanIncidents.active) {
			return;
		}
		booleanIncidents.timer.schedule(
			new ScheduledTask(0, booleanIncidents), 0, 60000L);
	}
}
