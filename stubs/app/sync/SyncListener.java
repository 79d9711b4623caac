package app.sync;

/**
 * Stand-in for internals of Google Play core tasks (OnSuccessListener) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface SyncListener {
    void onSuccess(Object result);
}
