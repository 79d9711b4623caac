/*
 * Races a UDP and a TCP lookup of the session host for one gate and address type, then connects to
 * the addresses found. TypeStage.open creates it. The winning protocol is recorded on the
 * TypeStage, and the connection outcome reaches the listener through AddressConnectTask.
 */
package app.proxy.route;

import com.dortera.libs.netx.DNS$Protocol;
import com.dortera.libs.netx.DNS$Type;
import com.dortera.libs.netx.NetX$Gate;
import timing.Timeouts;

import java.net.InetAddress;
import java.util.concurrent.ScheduledExecutorService;

public final class ResolveStage extends ConnectionRace {

    public final RouteStage session;
    public final TypeStage typeStage;
    public final NetX$Gate gate;
    public final DNS$Type type;
    public final ConnectAttempt listener;

    public ResolveStage(TypeStage typeStage, NetX$Gate gate, DNS$Type type,
                        Timeouts tos, ScheduledExecutorService executor,
                        ConnectAttempt listener) {
        super(tos, executor);
        this.typeStage = typeStage;
        this.listener = listener;
        this.session = typeStage.parent.session;
        this.gate = gate;
        this.type = type;
        // begin() runs last, after every field is assigned, because buildAttempts passes this
        // stage to each ProtocolStage.
        begin();
    }

    @Override
    public final RaceTask[] buildAttempts() {
        return new ProtocolStage[]{
                new ProtocolStage(this, DNS$Protocol.UDP),
                new ProtocolStage(this, DNS$Protocol.TCP),
        };
    }

    @Override
    public final void onFinished(Object resultOrNull, Throwable errorOrNull, Object infoOrNull, long elapsed) {
        InetAddress[] addrs = (InetAddress[]) resultOrNull;
        RouteKey key = (RouteKey) infoOrNull;

        if (key != null) {
            // Recording the winning protocol lets TypeStage's tag, and through it DualStackStage,
            // report which protocol was used.
            typeStage.protocol = key.protocol;
        }

        if (addrs != null) {
            if (addrs.length > 0) {
                // The connect uses the proxy's fastBackoff timeouts and receives this stage, so
                // AddressConnectTask reports straight to this stage's listener.
                new AddressConnectTask(this, session.proxy, addrs, session.port,
                        typeStage.parent.gate, typeStage.type, session.proxy.fastBackoff);
            } else {
                // An empty answer fails with NoAddressException instead of attempting a connect
                // with no addresses.
                listener.fail(new NoAddressException());
            }
        } else if (errorOrNull != null) {
            listener.fail(errorOrNull);
        } else {
            // With neither addresses nor an error, a DnsResolveException is used so the listener
            // still receives a failure.
            listener.fail(new DnsResolveException());
        }
    }

}
