package J1;

/** Stand-in for Firebase Analytics (AnalyticsConnector.logEvent) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface c_2 extends J1.b_2 {
    void a(android.os.Bundle params, String name);
}
