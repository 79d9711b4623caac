/*
 * Races TCP connections to one port across a list of addresses, starting from the constructor. The
 * winner or the final failure is recorded in statistics before being passed to onConnected. Every
 * outcome appends a time sample, measured from the session clock's start, under the sample list's
 * lock. Each outcome also bumps the matching counter in either the primary or the regular stats
 * for the gate and type. A failed non-primary race may also start a probe thread, subject to a
 * rate-limit check keyed on host and port with a 60000 ms window.
 */
package app.proxy.route;

import com.google.android.gms.internal.ads.Ob;
import com.dortera.libs.netx.DNS$Type;
import com.dortera.libs.netx.NetX$Gate;

import app.ads.ItemSnapshot;
import app.netx.proxy.ConnectProbeThread;
import app.netx.proxy.NetXClock;
import app.netx.proxy.NetXServer;
import app.netx.proxy.NetXStats;
import limit.RateLimiter;
import timing.Timeouts;

import java.net.InetAddress;
import java.nio.channels.SocketChannel;

public abstract class TcpConnectionRace extends ConnectionRace {

    public final NetXServer session;
    public final InetAddress[] addresses;
    public final int port;
    public final NetX$Gate gate;
    public final DNS$Type type;
    public final boolean primary;

    public TcpConnectionRace(NetXServer session, InetAddress[] addresses, int port, NetX$Gate gate, DNS$Type type, Timeouts timeouts, boolean primary) {
        super(timeouts, session.executor);
        this.session = session;
        this.addresses = addresses;
        this.port = port;
        this.gate = gate;
        this.type = type;
        this.primary = primary;
        // begin runs inside this constructor, before any subclass constructor has set its own
        // fields.
        begin();
    }

    @Override
    public final RaceTask[] buildAttempts() {
        // The task array comes from an ItemSnapshot of this race, typed as TcpConnectAttempt.
        ItemSnapshot snapshot = new ItemSnapshot(this);
        return snapshot.toArray(new TcpConnectAttempt[0]);
    }

    @Override
    public final void onFinished(Object result, Throwable cause, Object finalItem, long time) {
        SocketChannel channel = (SocketChannel) result;

        // Failures are recorded as negative latency samples, successes as positive ones.
        if (channel == null) {
            NetXStats.Entry table = session.stats.forGate(gate).forType(type);
            // primary selects which of the two stats tables receives this outcome.
            LatencyStats stats = primary ? table.primaryStats : table.stats;
            NetXClock clock = session.clock;

            synchronized (stats.samples) {
                // Failures are stored negated. A failure 1500 ms after the clock's start is stored
                // as -1500, and a success at that time as 1500.
                stats.samples.add(-(System.currentTimeMillis() - clock.startTime));
            }

            stats.failureCount += 1L;

            if (!primary) {
                String hostName = addresses[0].getHostName();
                // A null cause is replaced with a new Ob, so the probe thread always receives a
                // throwable.
                Throwable throwable = cause == null ? new Ob() : cause;

                if (session.running && !RateLimiter.isLimited(new Object[]{"NetX CON", hostName, port}, 60000)) {
                    new ConnectProbeThread(session, addresses, gate, port, startTime, hostName, throwable).start();
                }
            }

            // onConnected receives a null channel on failure, so subclasses handle both outcomes.
            onConnected(null, cause);
        } else {
            NetXStats.Entry table = session.stats.forGate(gate).forType(type);
            LatencyStats stats = primary ? table.primaryStats : table.stats;
            NetXClock clock = session.clock;

            synchronized (stats.samples) {
                stats.samples.add(System.currentTimeMillis() - clock.startTime);
            }

            stats.successCount += 1L;
            onConnected(channel, cause);
        }
    }

    public abstract void onConnected(SocketChannel channel, Throwable cause);
}
