package cache;

/**
 * Stand-in for internals of Lottie (the default network cache provider) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class CacheDirProvider {
    public final Object context;
    public CacheDirProvider(Object context) {
        this.context = context;
    }
}
