package androidx.recyclerview.widget;

/**
 * Stand-in for internals of RecyclerView (ViewBoundsCheck.Callback) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface u0_2 {
    android.view.View m(int index);
    int g();
    int n();
    int i(android.view.View view);
    int p(android.view.View view);
}
