/*
 * Holds the application context together with two clocks, bundled so BackendRegistry can pass all
 * three into each BackendContext it builds.
 */
package app.transport;

import android.content.Context;

import time.Clock;

public final class CreationContext {
    public final Context context;
    public final Clock clock;
    public final Clock uptimeClock;

    public CreationContext(Context context, Clock clock, Clock uptimeClock) {
        this.context = context;
        this.clock = clock;
        this.uptimeClock = uptimeClock;
    }
}
