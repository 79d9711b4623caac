package androidx.recyclerview.widget;

/**
 * Stand-in for internals of RecyclerView (DiffUtil.DiffResult) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class m_2 {
    public final int[] a;
    public final int[] b;
    public final int d;
    public final int e;
    public m_2(Object callback, java.util.List diagonals, int[] oldItemStatuses, int[] newItemStatuses) {
        this.a = oldItemStatuses;
        this.b = newItemStatuses;
        java.util.Arrays.fill(a, 0);
        java.util.Arrays.fill(b, 0);
        this.d = 0;
        this.e = 0;
    }
    /** getPostponedUpdate */
    public static n_2 a(java.util.Collection postponed, int position, boolean removal) {
        java.util.Iterator iterator = postponed.iterator();
        while (iterator.hasNext()) {
            n_2 update = (n_2) iterator.next();
            if (update.a == position && update.c == removal) {
                iterator.remove();
                return update;
            }
        }
        return null;
    }
}
