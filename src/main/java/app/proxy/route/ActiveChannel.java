/*
 * Wraps a socket channel and, on construction, marks itself added and inserts itself into its
 * owning set while holding that set's lock.
 */
package app.proxy.route;

import java.nio.channels.SocketChannel;

public final class ActiveChannel {

    public final ActiveChannelSet owner;
    public final SocketChannel channel;
    public boolean added;
    public boolean ready;

    public ActiveChannel(ActiveChannelSet owner, SocketChannel channel) {
        this.owner = owner;
        this.channel = channel;

        synchronized (owner) {
            added = true;
            owner.add(this);
        }
    }
}
