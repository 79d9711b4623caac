/*
 * Load callback for a plain rewarded ad, the "normal" placement type. A load error fails the
 * owning task's result with an AdLoadException holding the error message. A loaded ad goes,
 * wrapped in a TimedAd, to RewardedLoader.onAdReady, which finishes the request.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback
{
    public final RewardedLoader loader;

    public RewardedLoadCallback(RewardedLoader loader)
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
    public void onAdLoaded(RewardedAd ad)
    {
        super.onAdLoaded(ad);
        var timed = new TimedAd(ad);
        loader.onAdReady(timed);
    }

}
