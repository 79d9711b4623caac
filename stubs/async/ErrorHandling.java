package async;

/**
 * Stand-in for internals of kotlinx.coroutines (handleCoroutineException) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ErrorHandling {
    public static void handle(Throwable error, Object context) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }
}
