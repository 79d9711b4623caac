/*
 * Wraps a yes-or-no test on a StoreState as a two-argument suspending lambda that compares the
 * state against a reference state. It returns its answer directly without suspending. Example:
 * with reference version 5, a DataState at version 3 gives true, one at version 6 gives false, and
 * any non-DataState gives false.
 */
package app.coroutine;

import continuation.Resumable;
import coroutines.SuspendingLambda;
import functions.BiCallable;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import unit.UnitValue;

import v4.AppLookup;

public final class ActiveStateCheck extends SuspendingLambda implements BiCallable {
    public Object value;
    public final StoreState $reference;

    public ActiveStateCheck(StoreState storeState, Resumable resumable) {
        super(2, resumable);
        this.$reference = storeState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Binds the state and continuation to a fresh copy through create, then runs the body at
        // once with Unit as the resume value.
        return ((ActiveStateCheck) create((StoreState) obj, (Resumable) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Resumable create(Object obj, Resumable resumable) {
        // Each run gets its own instance so the state stored in value is not shared between runs;
        // the reference is carried over unchanged.
        ActiveStateCheck activeStateCheck = new ActiveStateCheck(this.$reference, resumable);
        activeStateCheck.value = obj;
        return activeStateCheck;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppLookup.throwIfFailure(obj);
        StoreState storeState = (StoreState) this.value;
        // True once the state holds data whose version is not newer than the reference.
        return storeState instanceof DataState && storeState.version <= this.$reference.version;
    }
}
