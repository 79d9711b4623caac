package com.dortera.browser.vpn;

import com.google.android.gms.internal.ads.eN;

import com.wireguard.config.Config;

/**
 * "vpn-use" reporting of one active session: r is the session's public key (base64), x the
 * service, g the host of the server endpoint. DelayReporter sends its reports while r is set;
 * b() ends the session's reporting.
 */
public final class UsageNotifier {
    public String r;
    public final VPN x;
    public String g;
    /** The last usage report built for this session (SheetTask kind 17). */
    public Report d;

    public UsageNotifier(VPN vpn, eN country) {
        this.x = vpn;
        if (country != null && country.b != null) {
            Config config = country.b;
            this.r = config.getInterface().getKeyPair().getPublicKey().toBase64();
            if (!config.getPeers().isEmpty()) {
                config.getPeers().get(0).getEndpoint().ifPresent(new ValueCapture(1, this));
            }
        }
    }

    public final void b() {
        this.r = null;
    }
}
