/*
 * Shows one loaded rewarded or rewarded-interstitial ad as soon as it is constructed, and holds
 * that showing's timing. Construction stamps startTime and FlagResolver.activeSince, attaches an
 * AdCallbackListener before calling show so the first full-screen events reach it, and passes a
 * WrappedDelegate to show for the reward callback.
 */
package app.ads;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.dortera.browser.core.BrowserActivity;

import app.bridge.MultiHandler;
import app.state.FlagResolver;
import versioning.WrappedDelegate;

public final class AdSession {
	public final AdGate owner;
	public final MultiHandler reporter;
	public final long startTime;
	public long clickTime;
	public long impressionTime;
	public long rewardTime;

	public AdSession(AdGate owner, TimedAd ad, MultiHandler reporter) {
		this.owner = owner;
		this.reporter = reporter;
		this.startTime = System.currentTimeMillis();
		// -1 marks an event that has not happened; the listener replaces it with milliseconds
		// since startTime.
		this.clickTime = -1L;
		this.impressionTime = -1L;
		this.rewardTime = -1L;
		FlagResolver.activeSince = System.currentTimeMillis();
		var listener2 = new AdCallbackListener(this);
		// Ads of any other type get neither a listener nor a show call.
		if (ad.ad instanceof RewardedAd) {
			((RewardedAd)ad.ad).setFullScreenContentCallback(listener2);
		} else if (ad.ad instanceof RewardedInterstitialAd) {
			((RewardedInterstitialAd)ad.ad).setFullScreenContentCallback(listener2);
		}
		var activity = (BrowserActivity)owner.host.activity;
		WrappedDelegate callback = new WrappedDelegate(4, this);
		if (ad.ad instanceof RewardedAd) {
			((RewardedAd)ad.ad).show(activity, callback);
		} else if (ad.ad instanceof RewardedInterstitialAd) {
			((RewardedInterstitialAd)ad.ad).show(activity, callback);
		}
	}
}
