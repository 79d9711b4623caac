package app.core;

import java.util.concurrent.Executor;

import app.transport.BackendRegistry;
import app.transport2.EventRepository;
import guard.SyncGuard;
import scheduling.TaskScheduler;

/** Stand-in for Firebase components / Google datatransport (not served on Maven Central): only the members this project calls. */
public class EventScheduler {
    public EventScheduler(Executor executor, BackendRegistry registry, TaskScheduler scheduler, EventRepository repository, SyncGuard guard) {
    }
}
