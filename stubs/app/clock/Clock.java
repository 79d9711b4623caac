package app.clock;

/** Stand-in for Google datatransport (its wall-time / uptime clocks) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class Clock {
    public final int kind;
    public Clock(int kind) {
        this.kind = kind;
    }
    public long getTime() {
        return kind == 3 ? android.os.SystemClock.elapsedRealtime() : System.currentTimeMillis();
    }
}
