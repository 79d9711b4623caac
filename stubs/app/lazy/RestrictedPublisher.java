package app.lazy;

import events.EventPublisher;

/** Stand-in for Firebase components / Google datatransport (not served on Maven Central): only the members this project calls. */
public class RestrictedPublisher implements EventPublisher {
    public final EventPublisher delegate;

    public RestrictedPublisher(EventPublisher delegate) {
        this.delegate = delegate;
    }
}
