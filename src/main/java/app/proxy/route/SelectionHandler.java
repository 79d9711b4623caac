/*
 * Callbacks for an object attached to a selection key, invoked when the key is readable or
 * writable.
 */
package app.proxy.route;

import java.nio.channels.SelectionKey;

public interface SelectionHandler {

    void onReadable(SelectionKey key);

    void onWritable(SelectionKey key);
}
