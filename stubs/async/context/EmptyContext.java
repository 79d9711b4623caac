package async.context;

/**
 * Stand-in for internals of the Kotlin standard library (EmptyCoroutineContext) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class EmptyContext {
    public static final EmptyContext INSTANCE = new EmptyContext();
}
