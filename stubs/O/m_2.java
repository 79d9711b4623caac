package O;

/**
 * Stand-in for internals of AndroidX Emoji2 (the loader callback that shuts its executor down) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class m_2 {
    public final o4.g callback;
    public final java.util.concurrent.ThreadPoolExecutor executor;
    public m_2(o4.g callback, java.util.concurrent.ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }
}
