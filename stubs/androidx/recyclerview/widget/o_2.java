package androidx.recyclerview.widget;

/**
 * Stand-in for internals of RecyclerView (DiffUtil.Range) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class o_2 {
    public int a;
    public int b;
    public int c;
    public int d;
    /** newSize */
    public int a() {
        return d - c;
    }
    /** oldSize */
    public int b() {
        return b - a;
    }
}
