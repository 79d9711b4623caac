/*
 * Races an IPv6 and an IPv4 TypeStage for one gate of a GateStage, starting from the constructor,
 * and hands the connected channel or the failure to the GateStage's listener. The RouteKey of the
 * finished attempt is copied onto the GateStage, so its tag then reports the type and protocol
 * that were used.
 */
package app.proxy.route;

import com.dortera.libs.netx.DNS$Type;
import com.dortera.libs.netx.NetX$Gate;
import timing.Timeouts;

import java.nio.channels.SocketChannel;
import java.util.concurrent.ScheduledExecutorService;

public final class DualStackStage extends ConnectionRace {

    public final RouteStage session;
    public final NetX$Gate gate;
    public final GateStage parent;
    public final ConnectAttempt listener;

    public DualStackStage(GateStage GateStage, NetX$Gate gate,
                          Timeouts tos, ScheduledExecutorService executor,
                          ConnectAttempt listener) {
        super(tos, executor);
        this.parent = GateStage;
        this.listener = listener;
        this.session = GateStage.session;
        this.gate = gate;
        // begin() runs only after every field is assigned, because buildAttempts passes this stage
        // to each TypeStage.
        begin();
    }

    @Override
    public final RaceTask[] buildAttempts() {
        return new TypeStage[]{
                new TypeStage(this, DNS$Type.IPv6),
                new TypeStage(this, DNS$Type.IPv4),
        };
    }

    @Override
    public final void onFinished(Object resultOrNull, Throwable errorOrNull, Object infoOrNull, long elapsed) {
        SocketChannel channel = (SocketChannel) resultOrNull;
        RouteKey key = (RouteKey) infoOrNull;

        if (key != null) {
            parent.type = key.type;
            parent.protocol = key.protocol;
        }

        // With neither a channel nor an error, the failure message names the parent's gate.
        if (channel != null) listener.succeed(channel);
        else listener.fail(errorOrNull != null ? errorOrNull
                : new RuntimeException(parent.gate + " Gateway Failed"));
    }

}
