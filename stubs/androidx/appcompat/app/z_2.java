package androidx.appcompat.app;

/**
 * Stand-in for internals of AppCompat (AppCompatDelegateImpl) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class z_2 {
    public android.content.Context H;
    public android.view.View Z;
    public android.view.ViewGroup e0;
    public android.view.View g0;
    public boolean l0;
    public android.graphics.Rect G0;
    public android.graphics.Rect H0;
}
