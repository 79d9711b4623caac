/*
 * Runs one task of a connection race under two timers. The constructor schedules a soft timer and
 * a hard timer. At nextAttemptDelay the soft timer times out the connect future, so the race
 * starts another task alongside this one. At attemptTimeout the hard timer times out the finish
 * future. Handlers on both futures then drive finish or abort. The task reports back through
 * succeed or fail, and each future is completed only once. The first attempt to finish claims the
 * race, closes the others and reports the elapsed time to the owner.
 */
package app.proxy.route;

import timing.Timeouts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ConnectAttempt {

    public final ConnectionRace owner;
    public final RaceTask task;
    public final CompletableFuture<Void> connectFuture;
    public final CompletableFuture<Void> finishFuture;
    public final ScheduledFuture<?> timeoutTask;
    public final ScheduledFuture<?> finalTimeout;
    public boolean closing;
    public Object result;

    public ConnectAttempt(ConnectionRace owner, RaceTask task, Timeouts timeouts, ScheduledExecutorService executor) {
        this.owner = owner;
        this.task = task;
        this.connectFuture = new CompletableFuture<>();
        this.finishFuture = new CompletableFuture<>();
        TimeoutTask myTask1 = new TimeoutTask(this, 0);
        this.timeoutTask = executor.schedule(myTask1, timeouts.nextAttemptDelay, TimeUnit.MILLISECONDS);
        TimeoutTask myTask2 = new TimeoutTask(this, 1);
        this.finalTimeout = executor.schedule(myTask2, timeouts.attemptTimeout, TimeUnit.MILLISECONDS);
        this.connectFuture.handle(new CompletionHandler(this, 0));
        this.finishFuture.handle(new CompletionHandler(this, 1));

        try {
            task.open(this);
        } catch (Exception e) {
            // An exception from open is delivered through the executor, so the failure handling
            // runs after the constructor has returned.
            Runnable runnable = () -> fail(e);

            executor.schedule(runnable, 0, TimeUnit.MILLISECONDS);
        }
    }

    public final void abort(Throwable cause) {
        synchronized (owner) {
            // A null cause comes from the soft timeout, and the attempt stays active and can still
            // win. A real failure removes it from the active list before the next task is started.
            if (cause != null) {
                owner.active.remove(this);
            }

            owner.startNext(task.tag(), cause);
        }
    }

    /**
     * The result is stored before the futures complete, because the completion handlers call
     * finish, and finish reads result.
     */
    public final void succeed(Object result) {
        this.result = result;

        synchronized (connectFuture) {
            if (!connectFuture.isDone()) {
                connectFuture.complete(null);
            }
        }

        synchronized (finishFuture) {
            if (!finishFuture.isDone()) {
                finishFuture.complete(null);
            }
        }
    }

    public final void fail(Throwable cause) {
        synchronized (connectFuture) {
            if (!connectFuture.isDone()) {
                connectFuture.completeExceptionally(cause);
            }
        }

        synchronized (finishFuture) {
            if (!finishFuture.isDone()) {
                finishFuture.completeExceptionally(cause);
            }
        }
    }

    /**
     * Both completion handlers call this on success. The closing flag lets only the first call go
     * on.
     */
    public final void finish() {
        synchronized (this) {
            if (closing) {
                return;
            }

            closing = true;
        }

        ConnectionRace owner = this.owner;
        Object finalItem = task.tag();
        List<ConnectAttempt> remaining;

        synchronized (owner) {
            owner.active.remove(this);

            // Another attempt has already won, so this late success is closed and failed instead
            // of being reported.
            if (owner.finished) {
                task.close();
                fail(new RuntimeException("Process Killed"));
                return;
            }

            owner.finished = true;
            // finished is already set when the list is copied and cleared under the lock. From
            // then on, startNext and any later finisher see the race as done while the losing
            // attempts are closed outside the lock.
            remaining = new ArrayList<>(owner.active);
            owner.active.clear();
        }

        // Cancel the remaining attempts; only the first one to finish is used.
        Iterator<ConnectAttempt> iterator = remaining.iterator();

        while (iterator.hasNext()) {
            ConnectAttempt item = iterator.next();
            iterator.remove();
            item.task.close();

            RuntimeException exception = new RuntimeException("Process Killed");
            item.fail(exception);
        }

        // Elapsed time is measured from when the race was created, not from when this attempt
        // started. For example, a race started at 1000 ms that finishes at 1350 ms reports 350.
        long elapsedTime = System.currentTimeMillis() - owner.startTime;

        owner.onFinished(result, null, finalItem, elapsedTime);
    }
}
