/*
 * Applies the theme to a sheet list layout: title and subtitle colours, icon tint, divider colour,
 * and the sheet's background drawable and tint. The constructor maps eight slots, keeps four views
 * here, passes the sheet and the root to the superclass and schedules a first pass. Theme changes
 * and setVariable set bits in mDirtyFlags; executeBindings reads and clears them under the lock
 * and reapplies all values.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.SheetMain;

public final class SheetListBinding2 extends SheetListBinding1 {

    // View ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 7 and 6 receive the views with ids containerCompat and bc; neither slot is read by
        // the constructor.
        sViewsWithIds.put(R.id.containerCompat, 7);
        sViewsWithIds.put(R.id.bc, 6);
    }

    // Bit 0: theme changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    public final TextView titleView;
    public final TextView subtitleView;
    public final AppCompatImageView iconView;
    public final View dividerView;

    public SheetListBinding2(View rootView) {
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 8, null, sViewsWithIds));
    }

    private SheetListBinding2(View rootView, Object[] bindings) {
        // Slot 1 must be a SheetMain and slot 0, the root, a ConstraintLayout, or the casts throw;
        // the superclass views sheet and container are untagged below.
        super(null, rootView, (SheetMain) bindings[1], (ConstraintLayout) bindings[0]);
        titleView = (TextView) bindings[2];
        titleView.setTag(null);
        subtitleView = (TextView) bindings[3];
        subtitleView.setTag(null);
        iconView = (AppCompatImageView) bindings[4];
        iconView.setTag(null);
        dividerView = (View) bindings[5];
        dividerView.setTag(null);
        sheet.setTag(null);
        container.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any bit is set; the field starts at -1 and invalidateAll makes it 2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2 replaces a pending theme bit, because the full-rebind bit already reapplies all
            // values.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the theme registered in setVariable; its field id is not looked at, so any
        // property change marks bit 0.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ThemeSwitcher) object);
        }
        return false;
    }
    private boolean onChangeModel(ThemeSwitcher model) {
                    synchronized(this) {
                        this.mDirtyFlags |= 0x1L;
                    }
                    return true;
    }

    @Override
    public boolean setVariable(int variableId, Object model) {
        // Switches the slot-0 listener to the new theme; variableId is not checked, and a model
        // that is not a ThemeSwitcher fails this cast.
        updateRegistration(0, (ThemeSwitcher) model);
        this.themeData = (ThemeSwitcher) model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear inside the lock so bits set during the pass start another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeSwitcher model = themeData;

        int modelColorPrimary = 0;
        int modelColorIcon = 0;
        Drawable modelDrawableBottom = null;
        int modelColorSecondaryText = 0;
        int modelColorSecondary = 0;
        int modelColorBackground = 0;

        // Runs for bit 0 or bit 1: 1 & 3 = 1 after a theme change, 2 & 3 = 2 after invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
                // Without a theme every colour stays 0, fully transparent, and the drawable null,
                // and these are still applied.
                if (model != null) {
                    modelColorPrimary = model.resolveColor(2131034209);
                    modelColorIcon = model.resolveColor(2131034189);
                    modelDrawableBottom = model.loadDrawable(2131165358);
                    modelColorSecondaryText = model.resolveColor(2131034233);
                    modelColorSecondary = model.resolveColor(2131034190);
                    modelColorBackground = model.backgroundColor;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleView.setTextColor(modelColorSecondaryText);
            this.subtitleView.setTextColor(modelColorSecondary);
            // ColorBindingAdapter.applyColor receives the divider view and the first colour
            // resolved above.
            ColorBindingAdapter.applyColor(dividerView, modelColorPrimary);
            ThemeSwitcher.applyBackground(sheet, modelDrawableBottom);
            // Image and background tint lists need API 21; below that the icon and the sheet keep
            // no tint.
            if (ViewDataBinding.SDK_INT >= 21) {
                this.iconView.setImageTintList(ColorStateList.valueOf(modelColorIcon));
                // This tint uses the theme's backgroundColor field directly, not a resolved
                // resource colour, over the drawable set by applyBackground above.
                this.sheet.setBackgroundTintList(ColorStateList.valueOf(modelColorBackground));
            }
        }
    }
}
