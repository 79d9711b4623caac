package androidx.recyclerview.widget;

/**
 * Stand-in for internals of RecyclerView (DiffUtil's diagonal order) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class q_2 {
    public static final java.util.Comparator a = (first, second) -> ((l_2) first).a - ((l_2) second).a;
}
