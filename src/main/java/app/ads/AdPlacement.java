package app.ads;

/**
 * The rewarded ad unit shown before a premium VPN country: type "normal" (rewarded) or
 * "interstitial" (rewarded interstitial) and the AdMob unit id, which also names the placement in
 * the ad history.
 */
public final class AdPlacement {
    public final String type;
    public final String unitId;
    public final String id;

    public AdPlacement(String type, String unitId) {
        this.type = type;
        this.unitId = unitId;
        this.id = unitId;
    }
}
