/*
 * Pairs a loaded rewarded or rewarded-interstitial ad with its load time in milliseconds, which
 * MatchPredicate kind 0 compares against the gate's longDelay.
 */
package app.ads;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

public final class TimedAd {
	public final Object ad;
	public final long loadTime;

	public TimedAd(RewardedAd ad) {
		this.ad = ad;
		this.loadTime = System.currentTimeMillis();
	}

	public TimedAd(RewardedInterstitialAd ad) {
		this.ad = ad;
		this.loadTime = System.currentTimeMillis();
	}
}
