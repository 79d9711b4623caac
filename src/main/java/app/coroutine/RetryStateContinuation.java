/*
 * Frame used by StateStore.retryRead to suspend and resume. It keeps the resume result together
 * with the store and SuspendMutex saved across suspension, and on resume it passes itself back
 * into retryRead.
 */
package app.coroutine;

import coroutines.ContinuationFrame;
import sync.SuspendMutex;

public final class RetryStateContinuation extends ContinuationFrame {
    public int label;
    public StateStore holder;
    public SuspendMutex mutex;
    public Object result;
    public final StateStore host;

    public RetryStateContinuation(StateStore stateStore, ContinuationFrame continuationFrame) {
        super(continuationFrame);
        this.host = stateStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as resumed.
        this.label |= Integer.MIN_VALUE;
        return StateStore.retryRead(this.host, this);
    }
}
