/*
 * Applies a ThemeSwitcher to a sheet layout's icon, accent view, title text and sheet, adding
 * tints on API 21 and up. setVariable and onFieldChange set dirty bit 1 and invalidateAll sets bit
 * 2, and each path leads to a rebind. executeBindings consumes both bits under the object lock
 * before touching any view.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;


import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.SheetList;
import com.dortera.browser.ui.view.SheetMain;

public final class SheetBinding4 extends BaseSheetBinding4 {
    /** The view the layout names rootView (the merged base holds it too). */
    public final ConstraintLayout rootView;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // values
    public long mDirtyFlags = -1L;
    // views
    public final AppCompatImageView iconView;
    public final View accentView;

    static {
        // Two views are found by id and land in slots 5 and 6, which the constructor reads as a
        // LinearLayoutCompat and a SheetList.
        sViewsWithIds.put(2131296418, 5);
        sViewsWithIds.put(2131296640, 6);
    }

    public SheetBinding4(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private SheetBinding4(View root, Object[] bindings) {
        // Slot 2 must hold a TextView, slot 1 a SheetMain and slot 0 the root ConstraintLayout;
        // they are passed to the base in that order.
        super(null, root, (TextView) bindings[2], (SheetMain) bindings[1], (ConstraintLayout) bindings[0]);
        // Same view as the base's sheetContainer, exposed under this name.
        this.rootView = sheetContainer;
        LinearLayoutCompat container = (LinearLayoutCompat) bindings[5];
        SheetList sheetList = (SheetList) bindings[6];
        this.iconView = (AppCompatImageView) bindings[3];
        this.iconView.setTag(null);
        this.accentView = (View) bindings[4];
        this.accentView.setTag(null);
        this.titleText.setTag(null);
        this.sheet.setTag(null);
        this.rootView.setTag(null);
        this.setRootTag(root);
        // Leaves flag 2 set and a rebind queued, so the views are styled once even with no theme.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ThemeSwitcher model = theme;
        // Bit 1 comes from setVariable or onFieldChange and bit 2 from invalidateAll; flags of 1,
        // 2 or 3 all give a non-zero changed value.
        long changed = dirtyFlags & 3L;
        int accentColor;
        Drawable sheetBackground;
        int textColor;
        Drawable iconDrawable;
        int backgroundColor;
        if (changed != 0L && model != null) {
            accentColor = model.resolveColor(2131034209);
            sheetBackground = model.loadDrawable(2131165358);
            textColor = model.resolveColor(2131034233);
            iconDrawable = model.loadDrawable(2131165546);
            // Unlike the other values, this one is a field of the theme, not a lookup by id.
            backgroundColor = model.backgroundColor;
        } else {
            sheetBackground = null;
            accentColor = 0;
            textColor = 0;
            backgroundColor = 0;
            iconDrawable = null;
        }
        if (changed != 0L) {
            this.iconView.setImageDrawable(iconDrawable);
            ColorBindingAdapter.applyColor(this.accentView, accentColor);
            this.titleText.setTextColor(textColor);
            ThemeSwitcher.applyBackground(this.sheet, sheetBackground);
            // setImageTintList and setBackgroundTintList exist only from API 21, so older
            // platforms keep the untinted icon and sheet background.
            if (ViewDataBinding.SDK_INT >= 21) {
                // The icon is tinted with the same color as the title text; with no theme, both
                // are 0.
                this.iconView.setImageTintList(ColorStateList.valueOf(textColor));
                this.sheet.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        ThemeSwitcher model = (ThemeSwitcher) object;
        // Only slot 0, registered by setVariable, is handled; true lets ViewDataBinding schedule
        // the rebind.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        ThemeSwitcher model = (ThemeSwitcher) variable;
        // Swaps the observed theme, so its later changes call onFieldChange with slot 0.
        updateRegistration(0, model);
        this.theme = model;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
        // Any variableId is accepted; a non-ThemeSwitcher value fails the cast above.
        return true;
    }
}
