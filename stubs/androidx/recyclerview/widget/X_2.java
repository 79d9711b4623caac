package androidx.recyclerview.widget;

/**
 * Stand-in for internals of RecyclerView (LayoutParams) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class X_2 extends RecyclerView.LayoutParams {
    public X_2(int width, int height) {
        super(width, height);
    }
}
