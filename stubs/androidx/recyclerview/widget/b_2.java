package androidx.recyclerview.widget;

/**
 * Stand-in for internals of RecyclerView (BatchingListUpdateCallback) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class b_2 {
    public final Object wrapped;
    public int b;
    public int c = -1;
    public int d = -1;
    public b_2(Object wrapped) {
        this.wrapped = wrapped;
    }
    /** dispatchLastEvent */
    public void a() {
        b = 0;
    }
    /** onChanged(position, count) */
    public void b(int position, int count) {
        a();
    }
    /** onMoved(from, to) */
    public void c(int fromPosition, int toPosition) {
        a();
    }
}
