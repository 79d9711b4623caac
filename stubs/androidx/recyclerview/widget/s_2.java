package androidx.recyclerview.widget;

/**
 * Stand-in for internals of RecyclerView (FastScroller: its thumb and track drawables and its RecyclerView) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class s_2 {
    public android.graphics.drawable.Drawable c;
    public android.graphics.drawable.Drawable d;
    public RecyclerView s;
}
