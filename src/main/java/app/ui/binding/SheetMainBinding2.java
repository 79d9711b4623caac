/*
 * Styles a sheet view with a single theme drawable. The views come straight from the caller rather
 * than from mapBindings, and the constructor does not call invalidateAll. No binding is pending
 * until setVariable, a theme change report or invalidateAll sets a dirty bit; then executeBindings
 * consumes the bits under the lock and applies the drawable.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.SheetMain;

public final class SheetMainBinding2 extends BaseSheetBinding3 {
    public SheetMainBinding2(DataBindingComponent _bindingComponent, View _root, SheetMain sheet, ConstraintLayout sheetContainer) {
        super(_bindingComponent, _root, sheet, sheetContainer);
    }

    /**
     * This starts at 0, so hasPendingBindings returns false until a bit is set.
     */
    public long mDirtyFlags = 0L;

    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        // Maps one view id to slot 2.
        sViewIds.put(2131296580, 2);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ThemeSwitcher data = theme;
        long dirtyFlagsBinding = 0L;
        Drawable backgroundValue = null;

        // Example: flag 1 after setVariable gives 1, so with a theme set the drawable is loaded.
        // With theme null the sheet is given a null drawable.
        dirtyFlagsBinding = (dirtyFlags & 3L);
        if (dirtyFlagsBinding != 0L) {
            if (data != null) {

                backgroundValue = data.loadDrawable(2131165358);
            }
        } if ((dirtyFlagsBinding) != 0) {

            ThemeSwitcher.applyBackground(this.sheet, backgroundValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L)
                return true;

            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning 2 replaces bit 0, which executeBindings handles the same way.
            mDirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object animatedValue, int fieldId) {
        ThemeSwitcher value = (ThemeSwitcher) animatedValue;
        switch (localFieldId) {
            case 0: {
                synchronized(this) {
                mDirtyFlags |= 1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // variableId is not checked, and a value that is not a ThemeSwitcher throws
        // ClassCastException here.
        ThemeSwitcher theme = (ThemeSwitcher) value;
        updateRegistration(0, theme);
        this.theme = theme;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }

    /** The id table under the name the generated mapper uses. */
    public static final SparseIntArray sViewsWithIds = sViewIds;
}
