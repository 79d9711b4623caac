package timing;

/**
 * The two deadlines of every attempt in a NetX connection race, in milliseconds: after
 * nextAttemptDelay the next attempt is started alongside, after attemptTimeout the attempt is
 * given up.
 */
public final class Timeouts {
    public final long nextAttemptDelay;
    public final long attemptTimeout;

    public Timeouts(long nextAttemptDelay, long attemptTimeout) {
        this.nextAttemptDelay = nextAttemptDelay;
        this.attemptTimeout = attemptTimeout;
    }
}
