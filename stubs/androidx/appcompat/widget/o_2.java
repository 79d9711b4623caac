package androidx.appcompat.widget;

/**
 * Stand-in for internals of AppCompat (ActionMenuView's OnMenuItemClickListener, read through the package-private field) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class o_2 {
    public final ActionMenuView.OnMenuItemClickListener real;
    public o_2(ActionMenuView.OnMenuItemClickListener real) {
        this.real = real;
    }
    public static o_2 of(ActionMenuView view) {
        return view.mOnMenuItemClickListener == null ? null : new o_2(view.mOnMenuItemClickListener);
    }
    /** The menu providers to ask: here the one listener, which handles the item or not. */
    public java.util.List handlers(android.view.MenuItem item) {
        return java.util.Collections.singletonList(new androidx.fragment.app.G_2(() -> real.onMenuItemClick(item)));
    }
}
