package async.dispatch;

/**
 * Stand-in for internals of kotlinx.coroutines (LimitedDispatcher) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class SerialDispatcher {
    public final java.util.concurrent.ConcurrentLinkedQueue<Runnable> queue = new java.util.concurrent.ConcurrentLinkedQueue<>();
    public async.TaskDispatcher dispatcher;
    public Runnable pollTask() {
        return queue.poll();
    }
}
