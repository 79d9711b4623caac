/*
 * Reacts when one of a connect attempt's two futures completes. Mode 0 watches the connect future
 * and any other mode watches the finish future. The handler first cancels the matching scheduled
 * timer so it cannot fire later. On success it finishes the attempt; on failure it tears the
 * attempt down. Tear-down closes the task once, guarded by the attempt's closing flag, fails both
 * futures and passes the underlying cause to abort so the race can move on.
 */
package app.proxy.route;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeoutException;
import java.util.function.BiFunction;

public final class CompletionHandler implements BiFunction<Void, Throwable, Void> {

    public final int mode;
    public final ConnectAttempt attempt;

    public CompletionHandler(ConnectAttempt attempt, int mode) {
        this.mode = mode;
        this.attempt = attempt;
    }

    @Override
    public final Void apply(Void result, Throwable cause) {
        boolean interrupt;
        switch (this.mode) {
            case 0:
                ConnectAttempt attempt = this.attempt;

                synchronized (attempt.timeoutTask) {
                    Future<?> timer = attempt.timeoutTask;
                    interrupt = true;

                    if (!timer.isCancelled()) {
                        timer.cancel(interrupt);
                    }
                }

                if (cause == null) {
                    attempt.finish();
                } else if (cause instanceof TimeoutException) {
                    attempt.abort(null);
                } else {
                    // The closing flag makes tear-down happen at most once, even when finish or
                    // the other handler runs at the same time as this one.
                    synchronized (attempt) {
                        if (attempt.closing) {
                            return null;
                        }

                        attempt.closing = true;
                    }

                    attempt.task.close();

                    RuntimeException exception = new RuntimeException("Process Killed");
                    attempt.fail(exception);

                    // Unwraps an ExecutionException so abort sees the original error rather than
                    // the wrapper.
                    Throwable with = cause instanceof ExecutionException ? cause.getCause() : cause;
                    attempt.abort(with);
                }

                return null;
            // Finish-future handler. Here a timeout counts as an ordinary failure, so once
            // attemptTimeout elapses the attempt is closed and removed from the race.
            default:
                ConnectAttempt attempt2 = this.attempt;

                synchronized (attempt2.finalTimeout) {
                    Future<?> timer = attempt2.finalTimeout;
                    interrupt = true;

                    if (!timer.isCancelled()) {
                        timer.cancel(interrupt);
                    }
                }

                if (cause == null) {
                    attempt2.finish();
                } else {
                    synchronized (attempt2) {
                        if (attempt2.closing) {
                            return null;
                        }

                        attempt2.closing = true;
                    }

                    attempt2.task.close();

                    RuntimeException exception = new RuntimeException("Process Killed");
                    attempt2.fail(exception);

                    Throwable with2 = cause instanceof ExecutionException ? cause.getCause() : cause;
                    attempt2.abort(with2);
                }

                return null;
        }
    }
}
