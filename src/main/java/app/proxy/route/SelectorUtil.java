package app.proxy.route;

import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;

/**
 * Channel clean-up shared by the NetX handlers.
 */
public final class SelectorUtil {
    private SelectorUtil() {
    }

    /**
     * Cancels the channel's key on the selector, then closes the channel. A null channel or
     * selector is skipped and close errors are ignored.
     */
    public static void closeChannel(SelectableChannel channel, Selector selector) {
        if (channel == null) {
            return;
        }
        if (selector != null) {
            SelectionKey key = channel.keyFor(selector);
            if (key != null) {
                key.cancel();
            }
        }
        try {
            channel.close();
        } catch (Exception ignored) {
        }
    }
}
