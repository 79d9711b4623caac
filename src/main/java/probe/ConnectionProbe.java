package probe;

import android.net.Network;

import app.background.TimedFileReader;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Times one TCP connect, for the VPN pings and the NetX and web diagnostics.
 */
public final class ConnectionProbe {
    private ConnectionProbe() {
    }

    /**
     * Connects to host:port, on the given network when it is not null, and closes at once. The
     * result holds the milliseconds taken (lastUpdate) or, on failure, their negation together
     * with the error. With includeLookup the name lookup counts towards the time; otherwise the
     * host is resolved before the clock starts.
     */
    public static TimedFileReader connect(Network network, String host, int port, int timeoutMs, boolean includeLookup) {
        TimedFileReader result = new TimedFileReader();
        Socket socket = new Socket();
        try {
            InetAddress address = null;
            if (!includeLookup) {
                address = network != null ? network.getByName(host) : InetAddress.getByName(host);
            }
            result.deadline = System.currentTimeMillis();
            if (address == null) {
                address = network != null ? network.getByName(host) : InetAddress.getByName(host);
            }
            if (network != null) {
                network.bindSocket(socket);
            }
            socket.connect(new InetSocketAddress(address, port), timeoutMs);
            TimedFileReader.finish(result, null);
        } catch (Exception e) {
            if (result.deadline == -9223372036854775807L) {
                result.deadline = System.currentTimeMillis();
            }
            TimedFileReader.finish(result, e);
        } finally {
            try {
                socket.close();
            } catch (Exception ignored) {
            }
        }
        return result;
    }
}
