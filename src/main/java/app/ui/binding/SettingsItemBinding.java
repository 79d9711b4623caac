/*
 * Data-binding class for a settings row whose label and value colours, two backgrounds and one
 * tint come from a theme. The theme lives in the themeResources field, written by setVariable and
 * read by executeBindings. Bit 1 of mDirtyFlags records a theme change and bit 2 a full
 * invalidation; either one makes the next pass apply everything again.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

public final class SettingsItemBinding extends RowBindingBase {
    /** The layout's variable, the theme. */
    public ThemeSwitcher themeResources;
    /**
     * Maps one view id to slot 4, the last of the five slots that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Guarded by this object's lock; the constructor sets it and invalidateAll leaves it at 2
     * before the first pass.
     */
    public long mDirtyFlags;
    public final LinearLayoutCompat firstLayout;
    public final LinearLayoutCompat secondLayout;

    static {
        sViewsWithIds.put(2131296583, 4);
    }

    public SettingsItemBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds));
    }

    private SettingsItemBinding(View view, Object[] objArr) {
        super(null, view, (TextView) objArr[3], (TextView) objArr[2]);
        this.mDirtyFlags = -1L;
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        this.firstLayout = (LinearLayoutCompat) objArr[0];
        this.firstLayout.setTag(null);
        this.secondLayout = (LinearLayoutCompat) objArr[1];
        this.secondLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        int i;
        int i2;
        int i3;
        Drawable drawable;
        Drawable drawable2;
        // The bits are read and cleared together, so a mark made during the update survives to the
        // next pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ThemeSwitcher themeSwitcher = this.themeResources;
        // Both bits fall under mask 3, so either a theme change or invalidateAll resolves every
        // colour and drawable again.
        if ((j & 3) != 0 && themeSwitcher != null) {
            drawable2 = themeSwitcher.loadDrawable(2131165314);
            int resolveColor = themeSwitcher.resolveColor(2131034209);
            int resolveColor2 = themeSwitcher.resolveColor(2131034233);
            i2 = themeSwitcher.resolveColor(2131034190);
            Drawable loadDrawable = themeSwitcher.loadDrawable(2131165346);
            i3 = resolveColor2;
            i = resolveColor;
            drawable = loadDrawable;
        } else {
            // With no theme, colours are 0, fully transparent, and drawables are null, and they
            // are still applied below.
            i = 0;
            i2 = 0;
            i3 = 0;
            drawable = null;
            drawable2 = null;
        }
        if ((j & 3) != 0) {
            this.labelView.setTextColor(i2);
            this.valueView.setTextColor(i3);
            ThemeSwitcher.applyBackground(this.firstLayout, drawable2);
            ThemeSwitcher.applyBackground(this.secondLayout, drawable);
            // The tint on firstLayout is applied only from API 21, where View gained
            // setBackgroundTintList.
            if (ViewDataBinding.SDK_INT >= 21) {
                this.firstLayout.setBackgroundTintList(ColorStateList.valueOf(i));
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
            // Overwrites rather than ORs, dropping any pending theme bit; bit 2 alone still passes
            // the mask.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        ThemeSwitcher themeSwitcher = (ThemeSwitcher) obj;
        // Only field id 0 marks the theme dirty.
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
        // variableId is ignored, so any id sets the theme.
        ThemeSwitcher themeSwitcher = (ThemeSwitcher) obj;
        updateRegistration(0, themeSwitcher);
        this.themeResources = themeSwitcher;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }
}
