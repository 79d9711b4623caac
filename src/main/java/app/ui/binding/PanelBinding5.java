/*
 * Binds a panel layout to a ThemeSwitcher kept in the inherited data field and repaints its text
 * colors, backgrounds, image and one tint when the theme changes. Views come from a ten-slot
 * mapBindings array, some passed to EditorBaseBinding2 and the rest kept here, and invalidateAll
 * at the end of the constructor queues a first pass. setVariable and onFieldChange only set bit 0,
 * and executeBindings clears the bits under the lock before applying colors.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Picture;

public final class PanelBinding5 extends EditorBaseBinding2 {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 7 to 9 are filled from these view ids rather than from view tags.
        viewIdMap.put(2131296731, 7);
        viewIdMap.put(2131296493, 8);
        viewIdMap.put(2131296583, 9);
    }

    // Bit 0: theme changed; bit 1: full invalidation.
    public long dirtyFlags = -1L;
    public final LinearLayoutCompat bottomPanel;
    public final AppCompatImageView imageView;
    public final LinearLayoutCompat topPanel;

    public PanelBinding5(View view) {
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 10, null, viewIdMap));
    }

    private PanelBinding5(View view, Object[] bindings) {
        // The superclass constructor receives slots 3, 5, 2 and 4 in that order; the code after it
        // clears the tags of every bound view.
        super(null, view, (TextView) bindings[3], (LinearLayoutCompat) bindings[5], (TextView) bindings[2], (TextView) bindings[4]);
        LinearLayoutCompat compat = (LinearLayoutCompat) bindings[8];
        Picture picture = (Picture) bindings[9];
        LinearLayoutCompat compat7 = (LinearLayoutCompat) bindings[7];
        titleView.setTag(null);
        topPanel = (LinearLayoutCompat) bindings[0];
        topPanel.setTag(null);
        bottomPanel = (LinearLayoutCompat) bindings[1];
        bottomPanel.setTag(null);
        imageView = (AppCompatImageView) bindings[6];
        imageView.setTag(null);
        container.setTag(null);
        subtitleView.setTag(null);
        footerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Unlike ColorSheetBinding, the theme here is read from the data field of
        // EditorBaseBinding2.
        ThemeSwitcher themeSwitcher = this.data;
        // Nonzero after setVariable (1 & 3 = 1) or invalidateAll (2 & 3 = 2); with a null theme
        // the writes below still run, using 0 colors and null drawables.
        long themeDirty = flags & 3L;
        int tintColor;
        Drawable imageDrawable;
        int textColor;
        int subtitleColor;
        Drawable bottomBackground;
        int accentColor;
        Drawable containerBackground;
        if(themeDirty != 0L && themeSwitcher != null) {
            tintColor = themeSwitcher.getColor(2131034209);
            imageDrawable = themeSwitcher.getDrawable(2131165564);
            textColor = themeSwitcher.getColor(2131034190);
            subtitleColor = themeSwitcher.getColor(2131034233);
            bottomBackground = themeSwitcher.getDrawable(2131165348);
            // accentColor is the theme's backgroundColor field and reaches topPanel only through
            // ColorBindingAdapter.applyLayoutColor.
            accentColor = themeSwitcher.backgroundColor;
            containerBackground = themeSwitcher.getDrawable(2131165345);
        } else {
            imageDrawable = null;
            tintColor = 0;
            textColor = 0;
            subtitleColor = 0;
            accentColor = 0;
            containerBackground = null;
            bottomBackground = null;
        }
        if(themeDirty != 0L) {
            // titleView and footerView share textColor, while subtitleView takes subtitleColor.
            this.titleView.setTextColor(textColor);
            ColorBindingAdapter.applyLayoutColor(accentColor, this.topPanel);
            ThemeSwitcher.setBackground(this.bottomPanel, bottomBackground);
            this.imageView.setImageDrawable(imageDrawable);
            ThemeSwitcher.setBackground(this.container, containerBackground);
            this.subtitleView.setTextColor(subtitleColor);
            this.footerView.setTextColor(textColor);
            // The tint list setter exists only from API 21, so older devices skip the bottom panel
            // tint.
            if(androidx.databinding.ViewDataBinding.SDK_INT >= 21) {
                this.bottomPanel.setBackgroundTintList(ColorStateList.valueOf(tintColor));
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
        // Any third argument other than 0 returns false without marking anything dirty.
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
        // Any variable id is treated as the theme, so a non-ThemeSwitcher object throws
        // ClassCastException here.
        ThemeSwitcher themeSwitcher = (ThemeSwitcher) object;
        // Registers the theme as observed local field 0 so its change notifications arrive in
        // onFieldChange.
        this.updateRegistration(0, themeSwitcher);
        this.data = themeSwitcher;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(1);
        this.requestRebind();
        return true;
    }
}
