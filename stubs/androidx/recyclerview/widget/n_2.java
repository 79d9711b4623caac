package androidx.recyclerview.widget;

/**
 * Stand-in for internals of RecyclerView (DiffUtil.PostponedUpdate) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class n_2 {
    public int a;
    public int b;
    public boolean c;
    public n_2(int position, int currentPosition, boolean removal) {
        this.a = position;
        this.b = currentPosition;
        this.c = removal;
    }
}
