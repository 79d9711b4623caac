/*
 * Records the timing of one full-screen ad showing into its AdSession and reports the totals when
 * the showing ends. Click and impression callbacks store milliseconds elapsed since the session's
 * startTime. Dismissal or a failure to show clears FlagResolver.activeSince, which AdSession set
 * when showing began, then hands impression, reward and click times to the session's reporter.
 * Only a dismissal after a reward stamps the gate's lastShownTime and marks the placement id
 * through the activity's analytics client.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.dortera.browser.core.BrowserActivity;

import app.state.FlagResolver;

public final class AdCallbackListener extends FullScreenContentCallback {
	public final AdSession session;

	public AdCallbackListener(AdSession session) {
		super();
		this.session = session;
	}

	@Override
	public final void onAdClicked() {
		super.onAdClicked();
		long now = System.currentTimeMillis();
		AdSession adSession = this.session;
		// An offset, not a clock time: a click 4000 ms after the session started stores 4000.
		adSession.clickTime = now - adSession.startTime;
	}

	@Override
	public final void onAdDismissedFullScreenContent() {
		super.onAdDismissedFullScreenContent();
		FlagResolver.activeSince = null;
		var session = this.session;
		// rewardTime starts at -1, so any larger value counts as an earned reward here.
		if (session.rewardTime > -1L) {
			AdPlacement placement = session.owner.placement;
			if (placement != null) {
				session.owner.lastShownTime = System.currentTimeMillis();
				var analyticsClient = ((BrowserActivity)session.owner.host.activity).analyticsClient;
				analyticsClient.eventHelper.mark(placement.id, true);
			}
		}
		// The last argument is the total time since the session started; a failure to show passes
		// -2 in that place instead.
		this.session.reporter.reportAdStats(
			this.session.impressionTime,
			this.session.rewardTime,
			this.session.clickTime,
			System.currentTimeMillis() - this.session.startTime);
	}

	@Override
	public final void onAdFailedToShowFullScreenContent(AdError adError) {
		super.onAdFailedToShowFullScreenContent(adError);
		FlagResolver.activeSince = null;
		this.session.reporter.reportAdStats(this.session.impressionTime, this.session.rewardTime, this.session.clickTime, -2L);
	}

	@Override
	public final void onAdImpression() {
		super.onAdImpression();
		long now = System.currentTimeMillis();
		AdSession adSession = this.session;
		adSession.impressionTime = now - adSession.startTime;
	}
}
