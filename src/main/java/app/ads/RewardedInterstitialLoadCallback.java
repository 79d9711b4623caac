/*
 * Load callback for a rewarded interstitial ad that settles the owning AdRequestTask. A load error
 * completes its result exceptionally with an AdLoadException carrying the error's message. A
 * loaded ad is wrapped in a TimedAd and handed to RewardedLoader.onAdReady, which makes the final
 * checks, pools the ad and completes the result.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public final class RewardedInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback
{
    public final RewardedLoader loader;

    public RewardedInterstitialLoadCallback(RewardedLoader loader)
    {
        super();
        this.loader = loader;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError ex)
    {
        super.onAdFailedToLoad(ex);
        var error = new AdLoadException("fail", ex.getMessage());
        loader.owner.result.completeExceptionally(error);
    }

    @Override
    public void onAdLoaded(RewardedInterstitialAd ad)
    {
        super.onAdLoaded(ad);
        var timed = new TimedAd(ad);
        loader.onAdReady(timed);
    }

}
