package workers;

/**
 * Stand-in for internals of WorkManager (ConstraintTrackingWorker's lock, flag and future, private in the real class) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ConstraintTrackingWorker {
    public final Object d = new Object();
    public volatile boolean g;
    public final Result r = new Result();
    public static final class Result {
        public final androidx.work.impl.utils.futures.SettableFuture real = androidx.work.impl.utils.futures.SettableFuture.create();
        /** set */
        public boolean j(Object value) {
            return real.set(value);
        }
        /** setFuture */
        public boolean l(com.google.common.util.concurrent.ListenableFuture future) {
            return real.setFuture(future);
        }
    }
}
