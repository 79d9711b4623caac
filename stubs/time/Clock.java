package time;

/** Stand-in for Google datatransport / Play Billing / App Set / Firebase encoders (not served on Maven Central): only the members this project calls. */
public class Clock {
    /** 3: uptime, 4: wall time. */
    public final int kind;

    public Clock(int kind) {
        this.kind = kind;
    }

    public long getTime() {
        return kind == 3 ? android.os.SystemClock.elapsedRealtime() : System.currentTimeMillis();
    }
}
