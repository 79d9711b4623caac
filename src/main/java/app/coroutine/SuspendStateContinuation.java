/*
 * Frame used by StateStore.awaitState to suspend and resume. It keeps the resume result together
 * with the store and int position saved across suspension, and on resume it calls awaitState on
 * the host with itself.
 */
package app.coroutine;

import coroutines.ContinuationFrame;

public final class SuspendStateContinuation extends ContinuationFrame {
    public int label;
    public StateStore sheet;
    public int position;
    public Object result;
    public final StateStore host;

    public SuspendStateContinuation(StateStore stateStore, ContinuationFrame continuationFrame) {
        super(continuationFrame);
        this.host = stateStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.host.awaitState(this);
    }
}
