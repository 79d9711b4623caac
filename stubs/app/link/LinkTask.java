package app.link;

/**
 * Stand-in for internals of kotlinx atomicfu (AtomicRef) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class LinkTask extends java.util.concurrent.atomic.AtomicReference {
    public LinkTask(Object value) {
        super(value);
    }
    public Object value() {
        return get();
    }
}
