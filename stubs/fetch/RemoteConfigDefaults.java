package fetch;

// generated stand-in 
/** Stand-in for Firebase Remote Config (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class RemoteConfigDefaults {
    public RemoteConfigDefaults(Object... args) {
    }
    public static long DEFAULT_FETCH_INTERVAL;
    public fetch.RemoteConfigDefaults_cache cache;
    public java.util.Map customHeaders;
    public Object executor;
    public fetch.RemoteConfigDefaults_metadata metadata;
}
