package fetch;

// generated stand-in 
/** Stand-in for Firebase Remote Config (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class RemoteConfigDefaults_cache {
    public RemoteConfigDefaults_cache(Object... args) {
    }
    public <T> T get(Object... args) {
        return null;
    }
}
