package androidx.work;

/**
 * Stand-in for internals of WorkManager (ListenableWorker.Result.Retry) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class k_2 {
}
