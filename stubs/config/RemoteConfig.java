package config;

// generated stand-in 
/** Stand-in for Firebase Remote Config (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class RemoteConfig {
    public RemoteConfig(Object... args) {
    }
    public Object executor;
    public fetch.RemoteConfigDefaults fetchHandler;
    public app.core.TaggedHolder listenerHolder;
}
