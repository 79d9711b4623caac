/*
 * Sends one DNS query over an already-connected TCP channel and reports the answer, or the
 * failure, to owner. The constructor registers the channel for write with the gate's selector.
 * onWritable encodes the query with a two-byte length prefix, sends it, and switches to read.
 * onReadable checks the reply's frame length, parses the answers and passes them to onResolved,
 * which caches non-empty results and completes owner. Any exception goes to fail, which drops the
 * server from its owner collection, closes the channel, and then either calls owner.next() or
 * completes owner with the error.
 */
package app.proxy.route;

import com.google.android.gms.internal.ads.ho;
import com.dortera.libs.netx.DNS$Type;
import com.dortera.libs.netx.NetX$Gate;
import app.netx.proxy.NetXServer;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.util.AbstractMap;

public final class DnsQuery implements SelectionHandler {

    public final ho owner;
    public final NetXServer gate;
    public final ActiveChannel server;
    public final String queryName;
    public final NetX$Gate netGate;
    public final DNS$Type dnsType;
    /**
     * Chooses the path in fail: when true, owner moves on with next(); when false, owner is
     * completed with the error.
     */
    public final boolean cacheable;
    public final ByteBuffer buffer;

    public DnsQuery(ho owner, NetXServer gate, ActiveChannel server, String queryName,
             NetX$Gate netGate, DNS$Type dnsType, boolean cacheable) {
        this.owner = owner;
        // One 4096-byte buffer serves both the outgoing query and the reply, and the reply is
        // taken from a single read into it.
        this.buffer = ByteBuffer.allocate(1 << 12);
        this.gate = gate;
        this.server = server;
        this.queryName = queryName;
        this.netGate = netGate;
        this.dnsType = dnsType;
        this.cacheable = cacheable;

        // With no server, nothing is registered and owner is completed at once with a "no dns
        // server" error.
        if (server != null) {
            try {
                gate.register(new SelectionRegistration(server.channel, SelectionKey.OP_WRITE, this));
            } catch (Exception e) {
                fail(e);
            }
        } else {
            RuntimeException e = new RuntimeException("no dns server");
            owner.complete(null, e);
        }
    }

    @Override
    public final void onWritable(SelectionKey key) {
        NetXServer gate = this.gate;
        ActiveChannel server = this.server;
        DNS$Type type = dnsType;

        ByteBuffer b = buffer;

        try {
            // The steps below rely on the encoded query starting at array index 0, with
            // remaining() equal to its length.
            DnsPacket.writeQuery(b, queryName, type);

            // prefix the query with its two-byte length for TCP
            byte[] array = b.array();
            int length = b.remaining();

            // Shifts the query two bytes right to make room for the TCP length prefix. For a
            // 30-byte query it moves to indexes 2..31, putShort writes 30 into 0..1, and
            // position(32) then flip leaves 32 bytes to send.
            System.arraycopy(array, 0, array, 2, length);
            b.clear();
            b.putShort((short) length);
            b.position(2 + length);
            b.flip();
            int c = server.channel.write(b);
            if (c == -1) {
                throw new TunnelException("dns server connection closed (w)");
            }
            // Bytes are counted before the completeness check, so a partial write is still added
            // to bytesUp.
            gate.stats.forGate(netGate).forType(type).stats.bytesUp += c;

            // A partial write is not resumed; it throws and goes through fail.
            if (b.hasRemaining()) {
                throw new RuntimeException("query packet sent incompletely");
            }

            // query packet transmitted completely
            server.channel.register(gate.selector, SelectionKey.OP_READ, this);
        } catch (Exception e) {
            fail(e);
        }
    }

    @Override
    public final void onReadable(SelectionKey key) {
        NetXServer gate = this.gate;
        ActiveChannel server = this.server;
        ByteBuffer b = buffer;

        try {
            b.clear();
            int count = server.channel.read(b);
            if (count == -1) {
                throw new TunnelException("dns server connection closed (r)");
            }
            gate.stats.forGate(netGate).forType(dnsType).stats.bytesDown += count;

            b.flip();
            // The first two bytes are the TCP length prefix and must equal the bytes that follow.
            // For example, 52 bytes read gives a prefix of 50 with 50 remaining, so they match. A
            // reply split across two reads fails this check.
            short frameLen1 = b.getShort();
            int frameLen2 = b.remaining();
            if (frameLen1 != frameLen2) {
                throw new RuntimeException("tcp frame size not matching");
            }

            InetAddress[] results = DnsPacket.readAnswers(b, queryName);
            onResolved(results);

            // After success the channel stays registered, but its attachment becomes a
            // SelectionDetachHandler, so later readiness no longer reaches this query.
            server.channel.register(gate.selector, SelectionKey.OP_READ, new SelectionDetachHandler(gate.selector));

        } catch (Exception e) {
            fail(e);
        }
    }

    /**
     * Runs for every error in this class. Under the lock of server.owner it marks the server ready
     * and removes it, then closes the channel. ClosedChannelException and TunnelException are not
     * counted as failures.
     */
    public final void fail(Exception e) {
        ActiveChannel server = this.server;

        synchronized (server.owner) {
            server.ready = true;
            server.owner.remove(server);
        }

        SelectorUtil.closeChannel(this.server.channel, gate.selector);

        if (!(e instanceof ClosedChannelException || e instanceof TunnelException)) {
            gate.stats.forGate(netGate).forType(dnsType).stats.failureCount++;
        }
        if (cacheable) {
            owner.next();
        } else {
            owner.complete(null, e);
        }
    }

    /**
     * Clears the server's added flag under the same lock that fail uses and counts a success.
     * Results are stored under owner.host in the cache for the owner's gate and type only when
     * non-empty. Owner is completed with the results even when they are null or empty.
     */
    public final void onResolved(InetAddress[] results) {
        ActiveChannel server = this.server;

        synchronized (server.owner) {
            server.added = false;
        }

        gate.stats.forGate(netGate).forType(dnsType).stats.successCount++;

        ho owner = this.owner;
        AbstractMap cache = owner.server.dnsCache.cacheFor(owner.gate, owner.type);
        String host = owner.host;

        synchronized (cache) {
            if (results != null && results.length > 0) {
                cache.put(host, results);
            }
        }

        owner.complete(results, null);
    }
}
