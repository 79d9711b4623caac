package app.collect;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class CompositeBuilder {
    public CompositeBuilder(Object... args) {
    }
    public <T> T buildChecked(Object... args) {
        return null;
    }
    public <T> T buildMap(Object... args) {
        return null;
    }
    public <T> T put(Object... args) {
        return null;
    }
}
