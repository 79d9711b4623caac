package app.emoji;

/**
 * Stand-in for internals of AndroidX Emoji2 (ConcurrencyHelpers' named thread factory) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ThreadFactoryNamed implements java.util.concurrent.ThreadFactory {
    public final String name;
    public ThreadFactoryNamed(String name) {
        this.name = name;
    }
    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, name);
    }
}
