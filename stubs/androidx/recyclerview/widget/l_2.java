package androidx.recyclerview.widget;

/**
 * Stand-in for internals of RecyclerView (DiffUtil.Diagonal) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class l_2 {
    public final int a;
    public final int b;
    public final int c;
    public l_2(int x, int y, int size) {
        this.a = x;
        this.b = y;
        this.c = size;
    }
}
