/*
 * Themes a sheet view: it receives a background drawable and, on API 21 and above, a tint of
 * theme.backgroundColor. setVariable and onFieldChange set bit 0 of pendingFlags, and
 * invalidateAll sets bit 1. executeBindings takes and clears them under the lock and applies the
 * theme when either is set. Unlike the other bindings here, the constructor neither maps views nor
 * calls invalidateAll, and pendingFlags starts at 0. Nothing is applied until setVariable or
 * invalidateAll sets a bit.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.SheetMain;

public final class SheetBinding7 extends BaseSheetBinding3  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131296953, 2);
        sViewsWithIds.put(2131296640, 3);
    }

    // Bit 0: theme changed, bit 1: full rebind requested.
    public long pendingFlags;

    /**
     * Flags are copied and zeroed in one locked step, so a bit set during the pass stays pending
     * for the next one.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0L;
        }
        ThemeSwitcher theme = this.theme;
        long themeDirty = dirtyFlags & 3L;
        Drawable sheetBackground;
        int sheetTint;
        // A null theme still clears the sheet when a bit is set: its background becomes null and
        // its tint 0.
        if (themeDirty != 0L && theme != null) {
            sheetBackground = theme.drawable(2131165358);
            sheetTint = theme.backgroundColor;
        } else {
            sheetBackground = null;
            sheetTint = 0;
        }
        if (themeDirty != 0L) {
            ThemeSwitcher.setBackground(sheet, sheetBackground);
            // setBackgroundTintList needs API 21, so older devices show the untinted drawable.
            if (SDK_INT >= 21) {
                sheet.setBackgroundTintList(ColorStateList.valueOf(sheetTint));
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the theme registered in setVariable, marks bit 0 and asks for a rebind.
        if (localFieldId == 0) {
            synchronized (this) {
                pendingFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        ThemeSwitcher theme = (ThemeSwitcher) variable;
        // Moves observation of field 0 to the new theme and stores it in the field inherited from
        // BaseSheetBinding3. A non-ThemeSwitcher value makes the cast throw.
        updateRegistration(0, theme);
        this.theme = theme;
        synchronized (this) {
            pendingFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }

    public SheetBinding7(DataBindingComponent bindingComponent, View view, SheetMain sheet, ConstraintLayout sheetContainer) {
        // The base stores sheetContainer under both sheetContainer and container.
        super(bindingComponent, view, sheet, sheetContainer);
    }
}
