package app.handlers;

/** Stand-in for Firebase components (Deferred.DeferredHandler) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface ProviderHandler {
}
