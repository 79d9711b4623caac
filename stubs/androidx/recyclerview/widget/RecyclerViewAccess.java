package androidx.recyclerview.widget;

/**
 * Stand-in for internals of RecyclerView (ChildHelper.Callback's removeViewAt, which calls the package-private dispatchChildDetached) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class RecyclerViewAccess {
    public static void dispatchChildDetached(RecyclerView recycler, android.view.View child) {
        recycler.dispatchChildDetached(child);
    }
}
