package com.dortera.browser.vpn;

import com.wireguard.android.backend.Tunnel;

/**
 * The one WireGuard tunnel the VPN service drives through GoBackend. When the backend reports it
 * down (the system revoked the VPN, or it was taken down), the service goes back to state 0;
 * setState(0) then starts a parked country switch, if any.
 */
public final class VpnTunnel implements Tunnel {
    public final VPN vpn;

    public VpnTunnel(VPN vpn) {
        this.vpn = vpn;
    }

    @Override
    public String getName() {
        return "dortera";
    }

    @Override
    public void onStateChange(State newState) {
        // a connect that already gave up (state 2, detail -1) is left as it is
        if (newState == State.DOWN && vpn.state != 0 && !(vpn.state == 2 && vpn.stateDetail == -1)) {
            vpn.setState(0, 0);
        }
    }
}
