package V1;

/** Stand-in for Firebase (a component Provider) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface a_2 {
    Object get();
}
