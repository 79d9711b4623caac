package androidx.appcompat.app;

/**
 * Stand-in for internals of AppCompat (AppLocalesStorageHelper.SerialExecutor) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class n_2 {
    /** scheduleNext */
    public void a() {
    }
}
