package provider;

// generated stand-in (appmisc)
/** Stand-in for Google datatransport (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class LazyProvider {
    public LazyProvider(Object... args) {
    }
    public static <T> T provide(Object... args) {
        return null;
    }
}
