/*
 * Frame used by StateProcessor.process to suspend and resume. It keeps the resume result and
 * label, and on resume it calls process on its owner with a null argument and itself.
 */
package app.coroutine;

import continuation.Resumable;
import coroutines.ContinuationFrame;

public final class ProcessStateContinuation extends ContinuationFrame {
    public Object result;
    public int label;
    public final StateProcessor owner;

    public ProcessStateContinuation(StateProcessor stateProcessor, Resumable resumable) {
        super(resumable);
        this.owner = stateProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
