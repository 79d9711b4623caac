/*
 * Base class for staggered races. begin builds the task array, then startNext launches tasks one
 * at a time as earlier attempts fail or pass their soft timeout. The shared fields are read and
 * written under this object's lock. onFinished is called once, either with the winner's result or,
 * when every task has been started and none remains active, with the last error.
 */
package app.proxy.route;

import timing.Timeouts;

import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;

public abstract class ConnectionRace {

    public final ArrayList<ConnectAttempt> active = new ArrayList<>();
    public final ScheduledExecutorService executor;
    public final Timeouts timeouts;
    public final long startTime;
    public int index;
    public boolean finished;
    public RaceTask[] tasks;

    public ConnectionRace(Timeouts timeouts, ScheduledExecutorService executor) {
        this.executor = executor;
        this.timeouts = timeouts;
        startTime = System.currentTimeMillis();
    }

    public final void startNext(Object item, Throwable error) {
        synchronized (this) {
            if (finished) {
                return;
            }

            // Once all tasks have been started, the race fails only when the active list is empty.
            // If any attempt is still running, it may yet win.
            if (index >= tasks.length) {
                if (active.size() == 0) {
                    synchronized (this) {
                        if (finished) {
                            return;
                        }

                        finished = true;
                    }

                    long elapsedTime = System.currentTimeMillis() - startTime;

                    onFinished(null, error, item, elapsedTime);
                }

                return;
            }

            ArrayList<ConnectAttempt> active = this.active;
            int next = index++;
            RaceTask task = tasks[next];
            Timeouts timeouts = this.timeouts;
            ScheduledExecutorService executor = this.executor;
            // The attempt is built and added while this lock is held. Any of its handlers that
            // need the race's lock therefore wait until the attempt is in the active list.
            active.add(new ConnectAttempt(this, task, timeouts, executor));
        }
    }

    public final void begin() {
        tasks = buildAttempts();

        startNext(null, null);
    }

    public abstract RaceTask[] buildAttempts();

    public abstract void onFinished(Object result, Throwable cause, Object item, long time);
}
