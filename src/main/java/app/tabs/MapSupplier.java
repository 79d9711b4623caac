/*
 * Supplies a new object on each get call: kind 0 gives an empty LinkedHashMap, which keeps
 * insertion order, and every other kind gives a new Ob built with a null Throwable.
 */
package app.tabs;

import com.google.android.gms.internal.ads.Ob;
import com.wireguard.config.BadConfigException;

import java.util.LinkedHashMap;
import java.util.function.Supplier;

public final class MapSupplier implements Supplier {

    public final int kind;

    public MapSupplier(final int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
        case 0:
            return new LinkedHashMap<>();
        // Every kind other than 0, negatives included, takes this same path, since the default
        // branch is identical.
        case 1: {
            BadConfigException.Section section = BadConfigException.Section.CONFIG;
            BadConfigException.Location location = BadConfigException.Location.TOP_LEVEL;
            BadConfigException.Reason reason = BadConfigException.Reason.INVALID_KEY;
            return new Ob((Throwable) null);
        }
        default: {
            BadConfigException.Section section = BadConfigException.Section.CONFIG;
            BadConfigException.Location location = BadConfigException.Location.TOP_LEVEL;
            BadConfigException.Reason reason = BadConfigException.Reason.INVALID_KEY;
            return new Ob((Throwable) null);
        }
        }
    }
}
