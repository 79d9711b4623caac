package broadcast;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Hands one result to every callback waiting in a queue. The queue is taken over (and emptied) at
 * construction; the callbacks are told on the main thread, after the subclass is fully built.
 */
public abstract class Broadcaster implements Runnable {
    public final ArrayList targets;

    public Broadcaster(ArrayList queue) {
        synchronized (queue) {
            targets = new ArrayList(queue);
            queue.clear();
        }
        new Handler(Looper.getMainLooper()).post(this);
    }

    public abstract void deliver(Object target);

    @Override
    public final void run() {
        for (Object target : targets) {
            deliver(target);
        }
    }
}
