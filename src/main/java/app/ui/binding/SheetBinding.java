/*
 * Data-binding class that paints a sheet view with a themed background drawable, tinted by the
 * theme's background colour. Its constructor only passes the component, root and views to the
 * superclass. setVariable or a theme change sets dirty bits, and executeBindings applies the
 * drawable and tint when mask 3 matches.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.SheetMain;

public final class SheetBinding extends BaseSheetBinding3 {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Maps one view id to slot 2.
        sViewsWithIds.put(2131296640, 2);
    }

    public SheetBinding(DataBindingComponent bindingComponent, View view, SheetMain sheetMain, ConstraintLayout constraintLayout) {
        super(bindingComponent, view, sheetMain, constraintLayout);
    }

    @Override
    public final void executeBindings() {
        long j;
        int i;
        Drawable drawable;
        synchronized (this) {
            // The bits are read and cleared under the lock so that a mark made during the update
            // is not lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ThemeSwitcher themeSwitcher = this.theme;
        // Without a theme, the tint colour is 0 and the drawable null.
        if ((j & 3) == 0 || themeSwitcher == null) {
            i = 0;
            drawable = null;
        } else {
            // The colour comes from the theme's backgroundColor field rather than from a resource
            // lookup.
            i = themeSwitcher.backgroundColor;
            drawable = themeSwitcher.loadDrawable(2131165358);
        }
        if ((j & 3) != 0) {
            ThemeSwitcher.applyBackground(this.sheet, drawable);
            // The tint is set only on API 21 and later, where setBackgroundTintList exists; older
            // versions keep the untinted drawable.
            if (ViewDataBinding.SDK_INT >= 21) {
                this.sheet.setBackgroundTintList(ColorStateList.valueOf(i));
            }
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
        ThemeSwitcher themeSwitcher = (ThemeSwitcher) obj;
        // Only field id 0 marks the theme dirty; any other id returns false.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // variableId is not checked; the value is cast to ThemeSwitcher and registered in slot 0
        // for change notifications.
        ThemeSwitcher themeSwitcher = (ThemeSwitcher) obj;
        updateRegistration(0, themeSwitcher);
        this.theme = themeSwitcher;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }
}
