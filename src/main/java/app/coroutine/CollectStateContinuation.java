/*
 * Frame used by StateStore.collectState to suspend and resume. It keeps the resume result together
 * with the label, value, store and collector saved across suspension, and on resume it passes
 * itself back into collectState with a null argument.
 */
package app.coroutine;

import coroutines.ContinuationFrame;

import app.tasks2.ValueCollector;

public final class CollectStateContinuation extends ContinuationFrame {
    public Object result;
    public int label;
    public Object value;
    public StateStore sheet;
    public ValueCollector collector;
    public final StateStore host;

    public CollectStateContinuation(StateStore stateStore, ContinuationFrame continuationFrame) {
        super(continuationFrame);
        this.host = stateStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as resumed.
        this.label |= Integer.MIN_VALUE;
        return StateStore.collectState(this.host, null, this);
    }
}
