package transport;

import core.ActionParts;
import persist.EventStore;
import persist.WorkInitializer;
import time.Clock;

/** Stand-in for Google datatransport / Play Billing / App Set / Firebase encoders (not served on Maven Central): only the members this project calls. */
public class SaveTask {
    public final Clock eventClock;
    public final Clock uptimeClock;
    public final Object scheduler;

    public SaveTask(Clock eventClock, Clock uptimeClock, ActionParts parts, EventStore store, WorkInitializer initializer) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = new core.TransportScheduler();
    }
}
