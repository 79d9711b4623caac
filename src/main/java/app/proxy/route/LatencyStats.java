/*
 * Holds counters for successes, failures and bytes, plus a list of signed time samples. Callers
 * append to the list while holding its lock, and collapseRuns takes the same lock to read it.
 */
package app.proxy.route;

import java.util.ArrayList;

public final class LatencyStats {
    public long successCount;
    public long failureCount;
    public final ArrayList<Long> samples = new ArrayList<Long>();
    public long bytesUp;
    public long bytesDown;

    public LatencyStats() {
    }

    // Keeps the first sample of each run of positive (success) or non-positive (failure) samples.
    public final ArrayList<Long> collapseRuns() {
        ArrayList<Long> collapsed = new ArrayList<>();

        synchronized (samples) {
            Boolean prevPositive = null;

            for (Long sample : samples) {
                boolean isPositive = sample > 0L;

                if (prevPositive == null) {
                    collapsed.add(sample);
                    prevPositive = isPositive;
                    continue;
                }

                // For example, samples 5, 8, -3, -4, 9 collapse to 5, -3, 9.
                if (isPositive != prevPositive) {
                    collapsed.add(sample);
                    prevPositive = isPositive;
                }
            }
        }

        return collapsed;
    }
}
