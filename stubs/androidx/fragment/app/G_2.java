package androidx.fragment.app;

/**
 * Stand-in for internals of AndroidX Fragment (a menu provider entry) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class G_2 {
    public final Action a;
    public G_2(Action a) {
        this.a = a;
    }
    public interface Action {
        boolean p();
    }
}
