package fetch;

// generated stand-in 
/** Stand-in for Firebase Remote Config (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class RemoteConfigDefaults_metadata {
    public RemoteConfigDefaults_metadata(Object... args) {
    }
    public android.content.SharedPreferences prefs;
}
