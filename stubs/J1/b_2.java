package J1;

/** Stand-in for Firebase Analytics (AnalyticsConnector) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface b_2 {
}
