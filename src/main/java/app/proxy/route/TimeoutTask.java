/*
 * Timer body for a connect attempt. Mode 0 times out the connect future and any other mode times
 * out the finish future, by completing it exceptionally with a TimeoutException unless it is
 * already done. The check and the completion run under the future's lock, the same lock that
 * succeed and fail use. A result that arrives first is therefore kept, and the timeout is dropped.
 */
package app.proxy.route;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeoutException;

public final class TimeoutTask implements Runnable {

    public final int mode;
    public final ConnectAttempt attempt;

    public TimeoutTask(ConnectAttempt attempt, int mode) {
        this.mode = mode;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ConnectAttempt attempt = this.attempt;

                synchronized (attempt.connectFuture) {
                    CompletableFuture<Void> connectFuture = attempt.connectFuture;
                    Throwable timeout = new TimeoutException();

                    if (!connectFuture.isDone()) {
                        connectFuture.completeExceptionally(timeout);
                    }
                }

                break;
            default:
                ConnectAttempt attempt2 = this.attempt;

                synchronized (attempt2.finishFuture) {
                    CompletableFuture<Void> finishFuture = attempt2.finishFuture;
                    Throwable timeout = new TimeoutException();

                    if (!finishFuture.isDone()) {
                        finishFuture.completeExceptionally(timeout);
                    }
                }
        }
    }
}
