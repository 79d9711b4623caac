/*
 * Maps one value to another by kind: 0 gives a map entry's String key, 1 its ArrayList value, 2 an
 * InetAddress's textual host address, and any other kind the value() of an AddressItem.
 */
package app.tabs;

import app.net.AddressItem;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.Function;

public final class EntryMapper implements Function {
    public final int kind;
    public EntryMapper(final int kind) { this.kind = kind; }
    @Override
    public final Object apply(final Object value) {
        switch (kind) {
        case 0:
            return (String) ((Map.Entry) value).getKey();
        case 1:
            return (ArrayList) ((Map.Entry) value).getValue();
        case 2:
            return ((InetAddress) value).getHostAddress();
        default:
            final AddressItem item = (AddressItem) value;
            return item.value();
        }
    }
}
