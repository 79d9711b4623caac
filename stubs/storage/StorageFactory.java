package storage;

// generated stand-in 
/** Stand-in for Google datatransport (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class StorageFactory {
    public StorageFactory(Object... args) {
    }
}
