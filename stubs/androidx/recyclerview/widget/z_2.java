package androidx.recyclerview.widget;

/**
 * Stand-in for internals of RecyclerView (ItemTouchHelper.RecoverAnimation) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class z_2 {
    public float m;
}
