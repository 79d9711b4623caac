package app.components;

/** Stand-in for Firebase components (OptionalProvider) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class DeferredProvider {
    public static final app.inject.ValueProvider defaultSource = () -> null;
    public app.handlers.ProviderHandler config;
    public app.inject.ValueProvider delegate = defaultSource;
}
