package factory;

// generated stand-in 
/** Stand-in for Google datatransport (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class BackendFactoryProvider {
    public BackendFactoryProvider(Object... args) {
    }
    public com.google.android.datatransport.cct.CctBackendFactory getFactory(Object... args) {
        return null;
    }
}
