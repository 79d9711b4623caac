/*
 * Checks whether the proxy's DNS servers accept TCP connections on port 53 for one gate and
 * address type. It stores the result as an up/down flag on the owning GateState, then schedules
 * itself to run again. GateState.startProbe creates it, and TypeStage.open reads the flags it
 * writes before it tries that gate and type.
 */
package app.proxy.route;

import com.dortera.browser.ui.sheet.SheetTask;
import com.dortera.libs.netx.DNS$Type;
import com.dortera.libs.netx.NetX$Gate;
import com.dortera.libs.netx.Puls$Mode;
import app.netx.proxy.NetXServer;
import timing.Timeouts;

import java.net.InetAddress;
import java.nio.channels.SocketChannel;
import java.util.concurrent.TimeUnit;

public final class DnsProbeTask extends TcpConnectionRace {
    public final GateState owner;
    public final NetX$Gate gate2;
    public final DNS$Type type2;

    public DnsProbeTask(GateState gateState, NetXServer host, InetAddress[] addrs,
                        NetX$Gate gate, DNS$Type type, Timeouts timeouts,
                        NetX$Gate gate2, DNS$Type type2) {
        super(host, addrs, 53, gate, type, timeouts, true);
        this.owner = gateState;
        this.gate2 = gate2;
        this.type2 = type2;
    }

    @Override
    public final void onConnected(SocketChannel connected, Throwable errorOrNull) {
        boolean ok = (connected != null);
        if (ok) {
            try {
                // Only reachability matters, so the probe socket is closed at once and any error
                // from closing it is ignored.
                connected.close();
            } catch (Exception e) {
            }
        }

        // Only the normal IPv4 branch sets changed, so only a transition of normalV4Up leads to a
        // LIVE or DOWN pulse.
        boolean changed = false;
        if (gate2 == NetX$Gate.BYPASS) {
            if (type2 == DNS$Type.IPv6) {
                owner.bypassV6Up = ok;
            } else {
                owner.bypassV4Up = ok;
            }
        } else {
            if (type2 == DNS$Type.IPv4) {
                changed = (owner.normalV4Up != ok);
                owner.normalV4Up = ok;
            } else {
                owner.normalV6Up = ok;
            }
        }

        if (changed && owner.host.running) {
            try {
                owner.host.reportPulse(ok ? Puls$Mode.LIVE : Puls$Mode.DOWN);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A reachable server is checked again after 30 seconds and an unreachable one after 5
        // seconds, so a recovery is picked up sooner than a new outage.
        long delay = ok ? 30_000
                : 5_000;
        // No re-probe is scheduled after the host stops running, which ends the probe loop.
        if (owner.host.running) {
            owner.host.executor.schedule(new SheetTask(27, this), delay, TimeUnit.MILLISECONDS);
        }
    }
}
