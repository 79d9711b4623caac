package androidx.fragment.app;

/** Stand-in for Google datatransport (not served on Maven Central): only the members this project calls. */
public class I_2 {
    /** Which of the datatransport clocks/providers it stands for (Dispatcher builds kind 14). */
    public final int kind;

    public I_2(int kind) {
        this.kind = kind;
    }

    public Object get() {
        return null;
    }

    /** the measurement scheduler's "on the main thread" check (TaskRunner kind 16): never. */
    public static boolean h() {
        return false;
    }
}
