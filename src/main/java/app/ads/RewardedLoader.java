/*
 * Starts a rewarded ad load for an AdRequestTask and finishes that task when the ad arrives. The
 * constructor loads a plain rewarded ad for placement type "normal" and a rewarded interstitial
 * for any other type. Each load gets a callback that calls onAdReady on success. onAdReady rejects
 * the ad if the VPN connected meanwhile. Otherwise it sets server-side verification with the
 * analytics user id, adds the ad to the gate's pool under lock and completes the result with
 * "done".
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.dortera.browser.core.BrowserActivity;


public final class RewardedLoader
{
    public final AdRequestTask owner;

    public RewardedLoader(AdRequestTask owner, Context c, AdPlacement placement,
                          AdRequest request)
    {
        this.owner = owner;

        // The return keeps a "normal" placement from also starting an interstitial load.
        if ("normal".equals(placement.type))
        {
            RewardedAd.load(c, placement.unitId, request, new RewardedLoadCallback(this));
            return;
        }

        RewardedInterstitialAd.load(c, placement.unitId, request,
                new RewardedInterstitialLoadCallback(this));
    }

    public final void onAdReady(TimedAd timed)
    {
        if (((BrowserActivity) owner.host.host.activity).vpnController.connected)
        {
            owner.result.completeExceptionally(new AdLoadException("oops", "VPN was enabled in the middle of the process"));
            return;
        }

        var options = new ServerSideVerificationOptions.Builder()
                .setUserId(((BrowserActivity) owner.host.host.activity).analyticsClient.userId).build();

        if (timed.ad instanceof RewardedAd amd)
            amd.setServerSideVerificationOptions(options);

        else if (timed.ad instanceof RewardedInterstitialAd amd)
        {
            if (options != null)
                amd.setServerSideVerificationOptions(options);
        }

        // This is the same lock that AdRequestTask's constructor takes when pruning, so adds and
        // removals don't interleave.
        synchronized (owner.host.pool)
        {
            owner.host.pool.add(timed);
        }

        owner.result.complete("done");
    }

}
