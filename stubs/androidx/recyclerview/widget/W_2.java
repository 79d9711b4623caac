package androidx.recyclerview.widget;

/**
 * Stand-in for internals of RecyclerView (LayoutManager) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class W_2 extends RecyclerView.LayoutManager {
    public int o;
    public int E() {
        return getPaddingBottom();
    }
    public int H() {
        return getPaddingTop();
    }
    public android.view.View u(int index) {
        return getChildAt(index);
    }
    public static int C(android.view.View child) {
        return child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).mDecorInsets.top;
    }
    public static int y(android.view.View child) {
        return child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).mDecorInsets.bottom;
    }
}
