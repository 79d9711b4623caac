package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.SheetMain;

/**
 * Tints the sheet background from the theme's backgroundColor. Bit 1 marks a theme change and bit
 * 2 a full rebind.
 */
public final class SheetBinding extends BaseSheetBinding3 {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131296640, 2);
    }

    public SheetBinding(androidx.databinding.e bindingComponent, View view, SheetMain sheetMain, ConstraintLayout constraintLayout) {
        super(bindingComponent, view, sheetMain, constraintLayout);
    }

    @Override
    public final void d() {
        long j;
        int i;
        Drawable drawable;
        // Flags are snapshotted and cleared under the lock, so updates arriving mid-pass are kept
        // for the next d().
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ThemeSwitcher themeSwitcher = this.theme;
        if ((j & 3) == 0 || themeSwitcher == null) {
            // With no theme the tint is color 0, which is fully transparent.
            i = 0;
            drawable = null;
        } else {
            i = themeSwitcher.backgroundColor;
            drawable = themeSwitcher.loadDrawable(2131165358);
        }
        if ((j & 3) != 0) {
            ThemeSwitcher.applyBackground(this.sheet, drawable);
            if (ViewDataBinding.H >= 21) {
                this.sheet.setBackgroundTintList(ColorStateList.valueOf(i));
            }
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void h() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        l();
    }

    @Override
    public final boolean k(int i, Object obj) {
        // The cast precedes the id check, so a non-ThemeSwitcher value throws for any id. Only id
        // 0 sets bit 1.
        ThemeSwitcher themeSwitcher = (ThemeSwitcher) obj;
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean n(Object obj) {
        ThemeSwitcher themeSwitcher = (ThemeSwitcher) obj;
        o(themeSwitcher);
        // The theme is assigned before the dirty bit is set, so the next d() uses it.
        this.theme = themeSwitcher;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        b(1);
        l();
        return true;
    }
}
