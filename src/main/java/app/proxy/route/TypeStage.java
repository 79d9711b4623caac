/*
 * Represents one address type inside DualStackStage's race for a gate. Opening it checks the probe
 * flags in the proxy's GateState and then starts a ResolveStage. protocol is set later by
 * ResolveStage and is null in tag() until then.
 */
package app.proxy.route;

import com.dortera.libs.netx.DNS$Protocol;
import com.dortera.libs.netx.DNS$Type;
import com.dortera.libs.netx.NetX$Gate;
import timing.Timeouts;

public final class TypeStage extends RaceTask {
    public final DualStackStage parent;
    public final DNS$Type type;

    public DNS$Protocol protocol;

    public TypeStage(DualStackStage parent, DNS$Type type) {
        this.parent = parent;
        this.type = type;
    }

    @Override
    public final Object tag() {
        return new RouteKey(parent.gate, type, protocol);
    }

    @Override
    public final void close() {
        // notting here
    }

    @Override
    public final void open(ConnectAttempt listener) {
        // Normal IPv4 is never checked against the probe flags; every other gate and type pair
        // must have been seen up, so bypass IPv6, for example, needs bypassV6Up.
        if (parent.gate != NetX$Gate.NORMAL || type != DNS$Type.IPv4) {
            GateState dns = parent.session.proxy.dnsChecker;
            boolean ok;
            if (parent.gate == NetX$Gate.BYPASS) {
                ok = (type == DNS$Type.IPv6) ? dns.bypassV6Up : dns.bypassV4Up;
            } else {
                ok = (type == DNS$Type.IPv6) ? dns.normalV6Up : dns.normalV4Up;
            }
            if (!ok) {
                // Throwing stops this attempt before any lookup starts; the message names the gate
                // and type.
                throw new RuntimeException("Network Down @ "
                        + parent.gate + " " + type);
            }
        }

        RouteStage session = parent.session;
        Timeouts tos = new Timeouts(500, 60_000);
        // The new ResolveStage starts itself in its constructor and reports to the listener given
        // here.
        new ResolveStage(this, parent.gate, type, tos, session.proxy.executor, listener);
    }

}
