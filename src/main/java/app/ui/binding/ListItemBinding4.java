/*
 * Binds a theme to a list item with two divider views. The constructor maps four views, and each
 * theme change or invalidation sets bits in mDirtyFlags. executeBindings takes those bits under
 * the lock and turns them into one divider color applied to both dividers. The theme is kept in
 * the base class's component field rather than in a field of its own.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.core.ThemeSwitcher;


public final class ListItemBinding4 extends BaseBinding {
    /**
     * Maps one view id to array slot 3 so mapBindings can also place the view with that id.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags;
    public final View dividerBottom;
    public final View dividerTop;

    static {
        viewIds.put(2131296640, 3);
    }

    public ListItemBinding4(View view) {
        super(1, view, null);
        // Set before mapping so the binding starts with every bit pending; invalidateAll later
        // narrows it to 2.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(null, view, 4, null, viewIds);
        RecyclerView recyclerView = (RecyclerView) bindings[3];
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.dividerTop = (View) bindings[1];
        this.dividerTop.setTag(null);
        this.dividerBottom = (View) bindings[2];
        this.dividerBottom.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Reads the theme from the inherited component field, which setVariable writes.
        ThemeSwitcher themeSwitcher = (ThemeSwitcher) this.component;
        long themeDirty = dirtyFlags & 3;
        int dividerColor;
        if (themeDirty != 0 && themeSwitcher != null) {
            // Both dividers get this one color; with no theme they get 0, which is transparent.
            dividerColor = themeSwitcher.resolveColor(2131034209);
        } else {
            dividerColor = 0;
        }
        if (themeDirty != 0) {
            ColorBindingAdapter.applyColor(this.dividerTop, dividerColor);
            ColorBindingAdapter.applyColor(this.dividerBottom, dividerColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        ThemeSwitcher changed = (ThemeSwitcher) obj;
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        updateRegistration(0, (ThemeSwitcher) obj);
        this.component = (ThemeSwitcher) obj;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }
}
