package com.dortera.browser.ui.sheet;

import java.util.ArrayList;

import app.background.AppUtils;

/**
 * Handles the result of loading the VPN country list
 */
public final class VpnCallback {

    public final SheetVPN vpn;

    public VpnCallback(SheetVPN vpn) {
        this.vpn = vpn;
    }

    /**
     * Records how long the load took, then hands the result to VpnListUpdater via AppUtils.post.
     */
    public final void onCountriesLoaded(ArrayList countries) {
        ElapsedTimer timer = vpn.timer;
        boolean loaded = countries != null && !countries.isEmpty();
        // a negative duration marks a failed load
        timer.resumedAt = (System.currentTimeMillis() - timer.startTime) * (loaded ? 1L : -1L);
        AppUtils.post(new VpnListUpdater(this, countries));
    }

}
