package collection;

/**
 * Stand-in for internals of AndroidX Collection (SimpleArrayMap) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class IntToLongMap extends androidx.collection.SimpleArrayMap {
    public IntToLongMap(int capacity) {
        super(capacity);
    }
}
