package app.dispatch;

/**
 * Stand-in for internals of AndroidX Lifecycle (a dispatch runnable) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class DispatchEntry implements Runnable {
    public final DispatchCallback callback;
    public final DispatchOwner owner;
    public DispatchEntry(DispatchCallback callback, DispatchOwner owner) {
        this.callback = callback;
        this.owner = owner;
    }
    @Override
    public void run() {
    }
}
