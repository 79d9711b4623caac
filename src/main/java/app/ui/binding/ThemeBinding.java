/*
 * Keeps the dirty-flag protocol of a ViewDataBinding while touching no view at all. Every method
 * branches on variant, and both branches do the same work. invalidateAll sets bit 2 and requests a
 * rebind, and onFieldChange sets bit 1 for slot 0. executeBindings only clears the bits, so
 * hasPendingBindings turns false after each pass.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import com.dortera.browser.core.ThemeSwitcher;

// Binding for two layouts that take the theme variable but bind nothing from it.
public final class ThemeBinding extends ViewDataBinding {
    // values
    public long mDirtyFlags;
    /**
     * 0 selects the first branch and any other value selects the default branch.
     */
    public final int variant;

    /**
     * Unlike the other bindings, this constructor maps no views, sets no root tag and does not
     * call invalidateAll, so mDirtyFlags starts at 0 and hasPendingBindings stays false until
     * something marks it dirty.
     */
    public ThemeBinding(Object bindingComponent, View root, int localFieldCount, int variant) {
        super(bindingComponent, root, localFieldCount);
        this.variant = variant;
    }

    @Override
    public final void executeBindings() {
        // Nothing is applied to views; consuming the bits is all that a rebind does here.
        switch (variant) {
            case 0:
                synchronized (this) {
                    mDirtyFlags = 0L;
                    return;
                }
            default:
                synchronized (this) {
                    mDirtyFlags = 0L;
                    return;
                }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        switch (variant) {
            case 0: {
                boolean pending;
                synchronized (this) {
                    pending = mDirtyFlags != 0L;
                }
                return pending;
            }
            default: {
                boolean pending;
                synchronized (this) {
                    pending = mDirtyFlags != 0L;
                }
                return pending;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        switch (variant) {
            case 0:
                // Bit 2 plus requestRebind, whose executeBindings pass simply clears it again.
                synchronized (this) {
                    mDirtyFlags = 2L;
                }
                requestRebind();
                return;
            default:
                synchronized (this) {
                    mDirtyFlags = 2L;
                }
                requestRebind();
                return;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (variant) {
            case 0: {
                ThemeSwitcher model = (ThemeSwitcher) object;
                boolean handled;
                // Slot 0 marks bit 1 and reports the change as handled; any other slot is ignored.
                if (localFieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 1L;
                        handled = true;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            default: {
                ThemeSwitcher model = (ThemeSwitcher) object;
                boolean handled;
                if (localFieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 1L;
                        handled = true;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variant) {
            case 0: {
                // The cast rejects a non-ThemeSwitcher value with ClassCastException; otherwise
                // true is returned for any variableId.
                ThemeSwitcher model = (ThemeSwitcher) variable;
                return true;
            }
            default: {
                ThemeSwitcher model = (ThemeSwitcher) variable;
                return true;
            }
        }
    }
}
