/*
 * A binding with no views to update: executeBindings only clears dirtyFlags, while invalidateAll
 * and onFieldChange set the same bits used by the other theme bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.dortera.browser.core.ThemeSwitcher;

public final class SimpleTextBinding extends AbstractBinding {
    public static final SparseIntArray sViewsWithIds;
    // Bit 0: theme changed; bit 1: full rebind requested.
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        // Clearing the flags is the whole pass; hasPendingBindings then returns false until
        // invalidateAll or a change notice with id 0 sets a bit.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, final Object o, final int n) {
        final ThemeSwitcher theme = (ThemeSwitcher) o;
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, final Object o) {
        final ThemeSwitcher theme = (ThemeSwitcher) o;
        return true;
    }

    public SimpleTextBinding(final int n, final View view, final Object o) {
        super(n, view, o);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        SimpleTextBinding.sViewsWithIds.put(2131296583, 1);
    }
}
