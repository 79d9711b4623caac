package app.proxy.route;

import java.nio.channels.SelectableChannel;

/**
 * Immutable request to register a channel with a selector for the given interest ops, carrying the
 * object to attach to the key.
 */
public final class SelectionRegistration {
    public final SelectableChannel channel;
    public final int ops;
    public final Object attachment;

    public SelectionRegistration(SelectableChannel channel, int ops, Object attachment) {
        this.channel = channel;
        this.ops = ops;
        this.attachment = attachment;
    }
}
