package app.components;

/** Stand-in for Firebase components (LazySet) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ProviderSet {
    public java.util.Set values;
    public java.util.Set sources = new java.util.LinkedHashSet();
}
