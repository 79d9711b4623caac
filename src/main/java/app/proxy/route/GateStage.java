/*
 * Represents one gate, bypass or normal, in RouteStage's race; opening it starts a DualStackStage
 * that resolves and connects through that gate. type and protocol start as null and are filled in
 * by DualStackStage when it finishes, so tag() reports them only after that.
 */
package app.proxy.route;

import com.dortera.libs.netx.DNS$Protocol;
import com.dortera.libs.netx.DNS$Type;
import com.dortera.libs.netx.NetX$Gate;
import timing.Timeouts;

public final class GateStage extends RaceTask {
    public final RouteStage session;
    public final NetX$Gate gate;

    public DNS$Type type;
    public DNS$Protocol protocol;

    public GateStage(RouteStage session, NetX$Gate gate) {
        this.session = session;
        this.gate = gate;
    }

    @Override
    public final Object tag() {
        return new RouteKey(gate, type, protocol);
    }

    @Override
    public final void close() {
        // notting here
    }

    @Override
    public final void open(ConnectAttempt listener) {
        // When the session's own gate is NORMAL the bypass path has no use, so this attempt throws
        // instead of connecting.
        if (gate == NetX$Gate.BYPASS) {
            if (session.gate == NetX$Gate.NORMAL) {
                throw new RuntimeException("Bypass Not Required");
            }
        }

        // The new stage starts itself in its constructor, so no reference to it is kept here.
        new DualStackStage(this, gate, new Timeouts(1000, 60000),
                session.proxy.executor, listener);
    }

}
