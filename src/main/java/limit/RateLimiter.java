package limit;

import android.os.SystemClock;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Process-wide "at most once per window" check for reports and probes. The key is compared by its
 * elements, so {"NetX DNS", host} limits each host on its own.
 */
public final class RateLimiter {
    private static final HashMap<List<Object>, Long> lastSeen = new HashMap<>();

    private RateLimiter() {
    }

    /**
     * Returns true when the same key was let through less than windowMs ago. Otherwise the key is
     * recorded as seen now and false is returned, so the caller goes ahead.
     */
    public static boolean isLimited(Object[] key, long windowMs) {
        List<Object> id = Arrays.asList(key);
        long now = SystemClock.elapsedRealtime();
        synchronized (lastSeen) {
            Long last = lastSeen.get(id);
            if (last != null && now - last < windowMs) {
                return true;
            }
            lastSeen.put(id, now);
            return false;
        }
    }
}
