/*
 * Runs a local non-blocking TCP proxy on a loopback port with a single selector loop, and reports
 * its lifecycle and diagnostics through the host's analytics client. The constructor builds the
 * shared state and starts a background task. start then binds the socket, launches DNS checks for
 * every gate and address family, and dispatches accept, connect, read and write events until
 * running turns false. Other threads queue channel registrations through register, and the loop
 * applies them after a wakeup. On a normal exit the loop closes the channels, reports a DOWN
 * pulse, stops the executor and reports EXIT.
 */
package app.netx.proxy;

import timing.Timeouts;

import app.background.AppUtils;
import app.background.BackgroundTask;
import app.bridge.TaskRunner;
import app.browser.net.RequestBuilder;
import app.proxy.route.ActiveChannelSet;
import app.proxy.route.GateState;
import app.proxy.route.ProxyHandler;
import app.proxy.route.SelectionHandler;
import app.proxy.route.SelectionRegistration;
import app.proxy.route.TcpConnectAttempt;

import com.google.android.gms.internal.ads.Ob;
import com.google.android.gms.internal.appset.d_2;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.libs.netx.DNS$Protocol;
import com.dortera.libs.netx.DNS$Type;
import com.dortera.libs.netx.NetX$Gate;
import com.dortera.libs.netx.NetX$Status;
import com.dortera.libs.netx.Puls$Mode;

import limit.RateLimiter;
import app.proxy.route.NoNetworkException;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class NetXServer {
    public final ResolverStats reports;
    public final NetXClock clock;
    public final NetXStats stats = new NetXStats();
    public ServerSocketChannel channel;
    public Selector selector;
    public final RequestBuilder connectors;
    /**
     * The selector loop in start runs while this stays true; the constructor sets it, so only
     * clearing it ends the loop.
     */
    public boolean running;
    /**
     * Chosen by the OS when start binds to port 0; it is only valid after start has bound.
     */
    public int localPort;
    public final ScheduledExecutorService executor;
    public final d_2 vpnHost;
    public DnsServers dns;
    /**
     * Consecutive select calls that returned no ready keys. More than 25 in a row aborts the loop
     * with NoNetworkException.
     */
    public int zeroLoopCount;
    public final Timeouts slowBackoff;
    /**
     * Guarded by its own monitor. register fills it from any thread and the selector loop drains
     * it.
     */
    public final HashSet<SelectionRegistration> pendingKeys;
    public final DnsCache dnsCache;
    public final Timeouts fastBackoff;
    public final GateState dnsChecker;

    /**
     * Blocks the calling thread for the server's whole life. Any throwable, checked ones included,
     * propagates unwrapped through rethrow, so the close and EXIT steps after the loop run only
     * when running is cleared.
     */
    public static void start(NetXServer server) {
        ServerSocketChannel serverSocketChannel;
        try {
            server.getClass();
            server.selector      = Selector.open();
            serverSocketChannel  = ServerSocketChannel.open();
            server.channel = serverSocketChannel;
            serverSocketChannel.configureBlocking(false);
            // Port 0 lets the OS pick a free port, and the loopback address limits clients to this
            // device.
            serverSocketChannel.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
            serverSocketChannel.register(server.selector, SelectionKey.OP_ACCEPT);
            server.localPort = ((InetSocketAddress) serverSocketChannel.getLocalAddress()).getPort();
            server.notifyStatus(NetX$Status.OPEN, null);

            GateState gate = server.dnsChecker;
            gate.getClass();
            NetX$Gate g1 = NetX$Gate.BYPASS;
            NetX$Gate g2 = NetX$Gate.NORMAL;
            DNS$Type t1 = DNS$Type.IPv6;
            DNS$Type t2 = DNS$Type.IPv4;
            // The four probes cover every pairing of BYPASS and NORMAL with IPv6 and IPv4.
            gate.startProbe(g1, t1);
            gate.startProbe(g1, t2);
            gate.startProbe(g2, t1);
            gate.startProbe(g2, t2);

            while (server.running) {
                // A wakeup from register also makes select return 0. A burst of more than 25
                // wakeups with no ready channel in between therefore counts toward the abort
                // limit.
                if (server.selector.select() == 0) {
                    server.zeroLoopCount++;
                } else {
                    server.zeroLoopCount = 0;
                }
                if (server.zeroLoopCount > 25) {
                    throw new NoNetworkException("netx zero loop");
                }
                // running may have been cleared during select; continue lets the while condition
                // end the loop.
                if (!server.running) continue;

                boolean registered = false;
                synchronized (server.pendingKeys) {
                    if (server.pendingKeys.size() != 0) {
                        Iterator<SelectionRegistration> it = server.pendingKeys.iterator();
                        while (it.hasNext()) {
                            SelectionRegistration reg = it.next();
                            // Each entry is removed before it is registered, so a closed channel,
                            // or one whose registration throws, is dropped rather than retried.
                            it.remove();
                            try {
                                if (reg.channel.isOpen()) {
                                    reg.channel.register(server.selector, reg.ops, reg.attachment);
                                    registered = true;
                                }
                            } catch (Exception ignored) {}
                        }
                    }
                }
                // After new registrations the loop selects again before handling keys. Keys left
                // in the selected set stay there for a later pass.
                if (registered) continue;

                Iterator<SelectionKey> keys = server.selector.selectedKeys().iterator();
                while (keys.hasNext()) {
                    SelectionKey key = keys.next();
                    // The selector never clears its selected set itself, so without this removal
                    // the same key would be handled again on the next pass.
                    keys.remove();
                    Throwable err = null;
                    try {
                        if (!key.isValid()) continue;
                        Object att = key.attachment();
                        if (key.isAcceptable()) {
                            server.vpnHost.getClass();
                            // Each accepted client channel is handed to a new ProxyHandler bound
                            // to this server.
                            new ProxyHandler(server, serverSocketChannel.accept());
                        } else if (key.isConnectable()) {
                            // Interest is cleared so the connect event is not selected again; the
                            // attempt's callback decides what the channel waits for next.
                            key.interestOps(0);
                            if (att instanceof TcpConnectAttempt) {
                                TcpConnectAttempt attempt = (TcpConnectAttempt) att;
                                attempt.getClass();
                                try {
                                    // A false result here, meaning the connect is still pending,
                                    // is passed to the callback as a failure rather than waited
                                    // on.
                                    if (attempt.channel.finishConnect()) {
                                        attempt.callback.succeed(attempt.channel);
                                    } else {
                                        throw new RuntimeException("Failed to finish connection");
                                    }
                                } catch (Exception ex) {
                                    attempt.callback.fail(ex);
                                }
                            }
                        } else if (key.isReadable()) {
                            if (att instanceof SelectionHandler) {
                                ((SelectionHandler) att).onReadable(key);
                            }
                        } else if (key.isWritable() &&
                                   att instanceof SelectionHandler) {
                            ((SelectionHandler) att).onWritable(key);
                        }
                    } catch (CancelledKeyException cke) {
                        // Only a cancelled key is caught per key. It is reported as a "bug" event
                        // with the run time and stack trace, and the loop moves on to the next
                        // key; any other exception leaves start.
                        err = cke;
                    }
                    if (err != null) {
                        long elapsed = System.currentTimeMillis() - server.clock.startTime;
                        BrowserActivity activity = (BrowserActivity) server.vpnHost.a_3;
                        StatusReport report = new StatusReport();
                        report.put("code",  "bug");
                        report.put("time",  elapsed);
                        report.put("dbug",  err.toString());
                        report.put("logs",  AppUtils.stackTraceToString(err).getBytes());
                        activity.analyticsClient.trackEvent("netx-verbose", null, null, report);
                    }
                }
            }
            // Reached only after running was cleared.
            serverSocketChannel.close();
            Selector selector = server.selector;
            if (selector != null) selector.close();
            try {
                // A failing pulse report is ignored so the executor still shuts down and EXIT is
                // still reported.
                server.reportPulse(null);
            } catch (Exception ignored) {}
            server.executor.shutdown();
            server.notifyStatus(NetX$Status.EXIT, null);
        } catch (Throwable th) { throw rethrow(th); }
    }

    /**
     * Only EXIT and FAIL are reported; OPEN and other statuses do nothing. The host's
     * current-server slot is cleared only if it still holds this server, so a newer server that
     * took its place is left alone. That comparison goes into the report, and every exception is
     * swallowed so reporting cannot break start.
     */
    public final void notifyStatus(NetX$Status status, Exception cause) {
        try {
            if (status == NetX$Status.EXIT || status == NetX$Status.FAIL) {
                d_2 vpn = this.vpnHost;
                boolean isNewer = ((NetXServer) vpn.g_2) == this;
                if (isNewer) {
                    vpn.g_2 = null;
                }
                BrowserActivity activity = (BrowserActivity) vpn.a_3;
                StatusReport report = new StatusReport(this, status, isNewer, cause);
                activity.analyticsClient.trackEvent("netx-exit", null, null, report);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Records a pulse as milliseconds since the clock's start time: positive for LIVE, negative
     * for any other mode. For example, a non-LIVE pulse 1500 ms in is stored as -1500. A null mode
     * records nothing and is passed on as DOWN. In every case a TaskRunner carrying the status is
     * posted through AppUtils.postDelayed2.
     */
    public final void reportPulse(Puls$Mode mode) {
        if (mode != null) {
            NetXClock time = this.clock;
            long factor = mode == Puls$Mode.LIVE ? 1 : -1;
            time.pulses.add(factor * (System.currentTimeMillis() - time.startTime));
        }
        Puls$Mode status;
        if (mode == null) {
            status = Puls$Mode.DOWN;
        } else {
            status = mode;
        }
        AppUtils.postDelayed2(
                new TaskRunner(2, this, status, false));
    }

    /**
     * Callable from any thread. The registration is queued under the pendingKeys lock and the
     * selector is woken, so the loop thread performs the actual register call; a direct register
     * would block against a select in progress. Before start opens a selector, the entry simply
     * waits in the queue. A closed channel is refused with ClosedChannelException.
     */
    public final void register(SelectionRegistration reg) throws ClosedChannelException {
        if (reg.channel.isOpen()) {
            synchronized (this.pendingKeys) {
                this.pendingKeys.add(reg);
            }
            Selector selector = this.selector;
            if (selector != null) {
                selector.wakeup();
                return;
            }
            return;
        }
        throw new ClosedChannelException();
    }

    /**
     * Starts a DnsProbeThread for a failed lookup, but skips it for IPv6 queries, for errors of
     * type Ob, and when the server is no longer running. Probes are also passed through
     * RateLimiter, keyed on "NetX DNS" and the host with a 60000 ms window.
     */
    public final void probeDns(NetX$Gate gate, String host, DNS$Type type, DNS$Protocol protocol, Throwable err, long startTime) {
        if (type == DNS$Type.IPv6) return;
        if (err instanceof Ob) return;
        if (!this.running) return;
        if (RateLimiter.isLimited(
                new Object[]{"NetX DNS", host}, 60000)) return;
        new DnsProbeThread(this, host, gate, startTime, type, protocol, err).start();
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Builds the shared state before start runs. It creates one ActiveChannelSet in the
     * RequestBuilder for each gate and address family pair, BYPASS and NORMAL with IPv6 and IPv4.
     * It also creates a single-thread scheduled executor, which start shuts down at exit, and
     * starts a BackgroundTask with this server.
     */
    public NetXServer(d_2 vpnHost) {
        this.vpnHost = vpnHost;
        this.running = true;
        this.clock   = new NetXClock();
        this.fastBackoff = new Timeouts(1000, 30000);
        this.slowBackoff = new Timeouts(500, 5000);
        this.dnsCache    = new DnsCache();
        this.pendingKeys = new HashSet<>();
        this.reports     = new ResolverStats();
        this.dnsChecker  = new GateState(this);
        RequestBuilder builder = new RequestBuilder();
        builder.context = this;
        builder.headers = new ActiveChannelSet(
                builder, NetX$Gate.BYPASS,  DNS$Type.IPv6);
        builder.requestBody = new ActiveChannelSet(
                builder, NetX$Gate.BYPASS,  DNS$Type.IPv4);
        builder.requestUrl = new ActiveChannelSet(
                builder, NetX$Gate.NORMAL, DNS$Type.IPv6);
        builder.responseBody = new ActiveChannelSet(
                builder, NetX$Gate.NORMAL, DNS$Type.IPv4);
        this.connectors = builder;
        this.executor   = Executors.newScheduledThreadPool(1);
        BackgroundTask bgServer = new BackgroundTask(8, this);
        bgServer.start();
    }
}
