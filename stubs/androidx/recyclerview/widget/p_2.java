package androidx.recyclerview.widget;

/**
 * Stand-in for internals of RecyclerView (DiffUtil.Snake) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class p_2 {
    public int a;
    public int b;
    public int c;
    public int d;
    public boolean e;
    /** diagonalSize */
    public int a() {
        return Math.min(c - a, d - b);
    }
}
