/*
 * Runs one DNS protocol, UDP or TCP, for a ResolveStage's gate and type. open starts the lookup.
 * complete is the shared end point: it records DONE and FAIL counts in the proxy's ResolverStats
 * and passes addresses or an error to the listener. Those counts feed back into open, which turns
 * UDP off once it keeps failing where TCP succeeds. Empty answers and failures are also reported
 * to the proxy's probeDns.
 */
package app.proxy.route;

import com.google.android.gms.internal.ads.Ob;
import com.google.android.gms.internal.ads.ho;
import com.dortera.libs.netx.DNS$Protocol;
import com.dortera.libs.netx.DNS$Type;
import com.dortera.libs.netx.NetX$Gate;
import app.netx.proxy.ResolverStats;

import java.net.InetAddress;
import java.util.HashMap;

public final class ProtocolStage extends RaceTask {
    public final ResolveStage parent;
    public final DNS$Protocol protocol;

    public ProtocolStage(ResolveStage parent, DNS$Protocol protocol) {
        this.parent = parent;
        this.protocol = protocol;
    }

    @Override
    public final Object tag() {
        return new RouteKey(parent.gate, parent.type, protocol);
    }

    @Override
    public final void close() {
        // notting here
    }

    @Override
    public final void open(final ConnectAttempt listener) throws Ob {
        if (protocol == DNS$Protocol.UDP) {
            ResolverStats Flags = parent.session.proxy.reports;
            NetX$Gate gate = parent.gate;
            DNS$Type type = parent.type;
            // skip starts as true, so an already disabled UDP is refused without reading any
            // counters.
            boolean skip = true;
            if (!Flags.udpDisabled) {
                Integer udpDone;
                Integer udpFail;
                Integer tcpDone;
                // complete updates the same map under the same lock, so the three reads give a
                // consistent view.
                synchronized ((HashMap) Flags.counters) {
                    // Keys join gate, type, protocol and DONE or FAIL with slashes, the same
                    // format complete writes.
                    udpDone = (Integer) ((HashMap) Flags.counters).get(gate + "/" + type + "/" + DNS$Protocol.UDP + "/DONE");
                    udpFail = (Integer) ((HashMap) Flags.counters).get(gate + "/" + type + "/" + DNS$Protocol.UDP + "/FAIL");
                    tcpDone = (Integer) ((HashMap) Flags.counters).get(gate + "/" + type + "/" + DNS$Protocol.TCP + "/DONE");
                }
                int udpDoneCount = udpDone == null ? 0 : udpDone.intValue();
                int udpFailCount = udpFail == null ? 0 : udpFail.intValue();
                int tcpDoneCount = tcpDone != null ? tcpDone.intValue() : 0;
                // UDP never worked here but failed repeatedly while TCP did: stop trying UDP
                if (udpDoneCount == 0 && udpFailCount > 5 && tcpDoneCount > 5) {
                    // For example, 0 UDP successes, 6 UDP failures and 6 TCP successes set the
                    // flag, while 5 failures do not, because both tests are strict. The flag is
                    // one unkeyed field, so it disables UDP for every gate and type.
                    Flags.udpDisabled = true;
                }
                skip = Flags.udpDisabled;
            }
            if (skip) {
                // Throwing ends this attempt before any query is sent.
                throw new Ob("ignore udp", 7);
            }

            new HostResolveTask(this, parent.session.proxy, parent.session.host, parent.gate, parent.type,
                    listener);
        } else {
            // TCP lookups are handed to ho with the same arguments as the UDP path.
            new ho(this, parent.session.proxy, parent.session.host, parent.gate, parent.type, listener);
        }
    }

    // Counts the outcome per gate/type/protocol, then hands the result to the listener.
    public static void complete(ProtocolStage stage, ConnectAttempt listener,
                                InetAddress[] addrs, Throwable t, long responseTimeMs) {
        ResolverStats signal = stage.parent.session.proxy.reports;
        NetX$Gate gate = stage.parent.gate;
        DNS$Type type = stage.parent.type;
        DNS$Protocol protocol = stage.protocol;

        // An Ob error or a NoAddressException counts as DONE, so the UDP cutoff weighs only other
        // errors and null results.
        boolean isSuccessful = (addrs != null
                || t instanceof Ob
                || t instanceof NoAddressException);

        // Once UDP is disabled, counting stops for every protocol, TCP included.
        if (!signal.udpDisabled) {
            String key = gate + "/" + type + "/" + protocol + "/" + (isSuccessful ? "DONE" : "FAIL");
            synchronized ((HashMap) signal.counters) {
                HashMap counters = (HashMap) signal.counters;
                Integer count = (Integer) counters.get(key);
                counters.put(key, (count == null ? 0 : count.intValue()) + 1);
            }
        }

        // A NoAddressException becomes a success with an empty array, which
        // ResolveStage.onFinished then turns into its own NoAddressException failure.
        if (addrs != null || t instanceof NoAddressException) {
            listener.succeed(addrs != null ? addrs : new InetAddress[0]);
            if (addrs == null) {
                // Only the empty-answer case reaches probeDns on this branch; lookups that return
                // addresses are not reported.
                stage.parent.session.proxy.probeDns(stage.parent.gate, stage.parent.session.host,
                        stage.parent.type, stage.protocol, t, responseTimeMs);
            }
        } else {
            // A null error is replaced, so the listener never receives null in fail.
            if (t == null) {
                t = new DnsResolveException();
            }
            listener.fail(t);
            stage.parent.session.proxy.probeDns(stage.parent.gate, stage.parent.session.host,
                    stage.parent.type, stage.protocol, t, responseTimeMs);
        }
    }

}
