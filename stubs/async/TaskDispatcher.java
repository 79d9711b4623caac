package async;

/**
 * Stand-in for internals of kotlinx.coroutines (CoroutineDispatcher) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class TaskDispatcher {
    public abstract boolean needsDispatch(async.dispatch.SerialDispatcher context);
    public abstract void dispatch(async.dispatch.SerialDispatcher context, Runnable block);
}
