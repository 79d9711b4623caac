package Z0;

/** Stand-in for Google datatransport (BackendRegistry) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class e_2 {
    /** get(backendName): no backend is registered in the stand-in. */
    public Z0.f_2 a(String name) {
        return null;
    }
}
