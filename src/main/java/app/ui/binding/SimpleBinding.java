/*
 * Binding with no themed views. executeBindings only clears dirtyFlags, and setVariable accepts a
 * ThemeSwitcher without storing or registering it, so only invalidateAll and onFieldChange ever
 * mark a pass pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;

public final class SimpleBinding extends AbstractBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_top_complete, 1);
    }

    public long dirtyFlags;

    public SimpleBinding(int localFieldIndex, View view, Object bindings) {
        super(localFieldIndex, view, bindings);
    }

    /**
     * No view reads a model here, so a pass only consumes the pending bits, and hasPendingBindings
     * returns false afterward.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) { return this.dirtyFlags != 0; }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) { this.dirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        final ThemeSwitcher model = (ThemeSwitcher)object;
        boolean isChanged = false;
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized (this) {
                isChanged = true;
                this.dirtyFlags |= 0x1L;
            }
        }
        return isChanged;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // The cast still throws ClassCastException for a non-ThemeSwitcher object, but the object
        // is neither kept nor watched and no rebind is requested.
        final ThemeSwitcher model = (ThemeSwitcher)object;
        return true;
    }
}
