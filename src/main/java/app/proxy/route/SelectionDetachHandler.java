/*
 * Selection handler that closes a key's channel through SelectorUtil as soon as it becomes
 * readable, and ignores write readiness.
 */
package app.proxy.route;

import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;

public final class SelectionDetachHandler implements SelectionHandler {

    public final Selector selector;

    public SelectionDetachHandler(Selector selector) {
        this.selector = selector;
    }

    @Override
    public final void onReadable(SelectionKey key) {
        SelectorUtil.closeChannel(key.channel(), selector);
    }

    @Override
    public final void onWritable(SelectionKey key) {
    }
}
