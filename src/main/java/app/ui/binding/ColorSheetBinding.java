/*
 * Binds a sheet layout, built from a thirteen-slot view array, to a ThemeSwitcher and repaints
 * backgrounds, text colors, the icon and tints when the theme changes. The constructor resolves
 * views from mapBindings, hands four of them to SheetBaseBinding7, then calls invalidateAll so a
 * first pass runs. setVariable stores the theme, registers it as observed field 0 and sets bit 0,
 * and onFieldChange sets the same bit on later theme notifications. executeBindings copies and
 * clears the bits under the same lock before writing to views.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytavel.pikolo.HSLColorPicker;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.SheetMain;

public final class ColorSheetBinding extends SheetBaseBinding7 {

    /**
     * Routes three views found by id, not by tag, into slots 10 to 12 of the array that
     * mapBindings builds; the 13 passed below must stay above the highest slot used.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131296455, 10);
        viewIdMap.put(2131296842, 11);
        viewIdMap.put(2131296731, 12);
    }

    // Bit 0: theme changed; bit 1: full invalidation.
    public long dirtyFlags = -1L;
    /**
     * Each view field comes from a fixed slot of the bindings array: title 2, icon 3, swatch 4,
     * divider 5, hint 7, value 9.
     */
    public final View divider;
    public final AppCompatImageView iconView;
    public final TextView titleView;
    public final View swatchView;
    public final TextView valueView;
    public final TextView hintView;

    public ColorSheetBinding(View view) {
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 13, null, viewIdMap));
    }

    private ColorSheetBinding(View view, Object[] bindings) {
        // The argument types select the SheetBaseBinding7 constructor taking header, footer, sheet
        // and root in that order, so slot 8 becomes headerPanel and slot 6 footerPanel.
        super(null, view, (LinearLayoutCompat) bindings[8], (LinearLayoutCompat) bindings[6], (SheetMain) bindings[1], (ConstraintLayout) bindings[0]);
        LinearLayoutCompat compat = (LinearLayoutCompat) bindings[10];
        HSLColorPicker picker = (HSLColorPicker) bindings[12];
        LinearLayoutCompat compat3 = (LinearLayoutCompat) bindings[11];
        this.headerPanel.setTag(null);
        this.footerPanel.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.iconView = (AppCompatImageView) bindings[3];
        this.iconView.setTag(null);
        this.swatchView = (View) bindings[4];
        this.swatchView.setTag(null);
        this.divider = (View) bindings[5];
        this.divider.setTag(null);
        this.hintView = (TextView) bindings[7];
        this.hintView.setTag(null);
        this.valueView = (TextView) bindings[9];
        this.valueView.setTag(null);
        this.sheet.setTag(null);
        this.root.setTag(null);
        this.setRootTag(view);
        // Sets the full-invalidation bit so the first pass takes the theme branch; if the theme is
        // still null when that pass runs, it writes zero colors and null drawables.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Copying and clearing under the lock means a change that arrives while views are being
        // written sets a fresh bit for the next pass instead of being wiped.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ThemeSwitcher themeSwitcher = this.theme;
        // Either bit triggers the writes: a lone setVariable leaves 1 and 1 & 3 = 1, invalidateAll
        // leaves 2 and 2 & 3 = 2; only 0 skips every view update.
        long themeDirty = flags & 3L;
        int tintColor;
        Drawable dividerBackground;
        Drawable labelBackground;
        Drawable sheetBackground;
        int textColor;
        Drawable panelBackground;
        Drawable iconDrawable;
        int accentColor;
        if(themeDirty != 0L && themeSwitcher != null) {
            tintColor = themeSwitcher.getColor(2131034209);
            dividerBackground = themeSwitcher.getDrawable(2131165311);
            labelBackground = themeSwitcher.getDrawable(2131165346);
            sheetBackground = themeSwitcher.getDrawable(2131165358);
            textColor = themeSwitcher.getColor(2131034233);
            panelBackground = themeSwitcher.getDrawable(2131165315);
            iconDrawable = themeSwitcher.getDrawable(2131165546);
            // accentColor holds the theme's backgroundColor field and is used below for the value
            // text and the sheet tint.
            accentColor = themeSwitcher.backgroundColor;
        } else {
            tintColor = 0;
            dividerBackground = null;
            accentColor = 0;
            textColor = 0;
            labelBackground = null;
            sheetBackground = null;
            panelBackground = null;
            iconDrawable = null;
        }
        if(themeDirty != 0L) {
            ThemeSwitcher.setBackground(this.headerPanel, panelBackground);
            ThemeSwitcher.setBackground(this.footerPanel, panelBackground);
            this.titleView.setTextColor(textColor);
            this.iconView.setImageDrawable(iconDrawable);
            ColorBindingAdapter.applyColor(this.swatchView, tintColor);
            ThemeSwitcher.setBackground(this.divider, dividerBackground);
            ThemeSwitcher.setBackground(this.hintView, labelBackground);
            this.hintView.setTextColor(textColor);
            ThemeSwitcher.setBackground(this.valueView, labelBackground);
            this.valueView.setTextColor(accentColor);
            ThemeSwitcher.setBackground(this.sheet, sheetBackground);
            // Tint lists on View and ImageView need API 21, so older devices keep the untinted
            // backgrounds and icon set above.
            if(androidx.databinding.ViewDataBinding.SDK_INT >= 21) {
                this.headerPanel.setBackgroundTintList(ColorStateList.valueOf(textColor));
                this.footerPanel.setBackgroundTintList(ColorStateList.valueOf(tintColor));
                this.iconView.setImageTintList(ColorStateList.valueOf(textColor));
                this.sheet.setBackgroundTintList(ColorStateList.valueOf(accentColor));
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int i) {
        // Only a third argument of 0 counts; any other value returns false and leaves the flags
        // untouched.
        if(i != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags = 1L | this.dirtyFlags;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // Every variable id is treated as the theme, so an object of another type fails this cast
        // with ClassCastException.
        ThemeSwitcher themeSwitcher = (ThemeSwitcher) object;
        this.updateRegistration(0, themeSwitcher);
        this.theme = themeSwitcher;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(1);
        this.requestRebind();
        return true;
    }
}
