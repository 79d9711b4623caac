/*
 * Applies a ThemeSwitcher theme to a picture screen: a background and a tint on the
 * ConstraintLayout in root, a background on the toolbar and a text color on the title. The public
 * constructor collects five views with mapBindings, and the private one casts them and schedules a
 * full rebind. setVariable and onFieldChange set bit 0 of pendingFlags and invalidateAll sets bit
 * 1. executeBindings takes and clears both bits under the object lock before writing to the views.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Picture;

public final class PictureBinding extends ThemedBaseBinding {
    /** The view the layout names root (the merged base holds it too). */
    public final ConstraintLayout root;
    /** The view the layout names title (the merged base holds it too). */
    public final TextView title;

    public static final SparseIntArray viewIndices = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 2 before the first
     * pass.
     */
    public long pendingFlags = -1L;
    public final LinearLayoutCompat toolbar;

    static {
        // The single view found by id rather than by tag goes to slot 4 of the five-slot array.
        viewIndices.put(2131296583, 4);
    }

    public PictureBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, viewIndices));
    }

    private PictureBinding(View view, Object[] bindings) {
        super(null, view, (ConstraintLayout) bindings[1], (TextView) bindings[3]);
        // Reads back the base fields that super() filled. bindings[0], a second ConstraintLayout,
        // only has its tag cleared and is kept in no field.
        this.root = layout;
        this.title = textView;
        Picture picture = (Picture) bindings[4];
        this.root.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.toolbar = (LinearLayoutCompat) bindings[2];
        this.toolbar.setTag(null);
        this.title.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        int tint;
        int textColor;
        Drawable background;
        Drawable toolbarBackground;
        // Taking and clearing the flags in one locked step keeps a change that arrives mid-pass
        // for the next pass.
        synchronized (this) {
            flags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        ThemeSwitcher themeSwitcher = this.theme;
        // bit 0: theme changed, bit 1: full rebind
        long themeDirty = flags & 3L;
        // After the constructor the flags are 2, so themeDirty is 2. With no theme set yet, the
        // else branch resets root and toolbar to null backgrounds and the title to color 0.
        if (themeDirty != 0L && themeSwitcher != null) {
            tint = themeSwitcher.getColor(2131034209);
            textColor = themeSwitcher.getColor(2131034233);
            background = themeSwitcher.getDrawable(2131165315);
            toolbarBackground = themeSwitcher.getDrawable(2131165346);
        } else {
            background = null;
            tint = 0;
            textColor = 0;
            toolbarBackground = null;
        }
        if (themeDirty != 0L) {
            ThemeSwitcher.applyBackground(this.root, background);
            ThemeSwitcher.applyBackground(this.toolbar, toolbarBackground);
            this.title.setTextColor(textColor);
            // Tint lists exist only from API level 21, so older devices keep the untinted root
            // background.
            if (ViewDataBinding.SDK_INT >= 21) {
                this.root.setBackgroundTintList(ColorStateList.valueOf(tint));
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // With no included layout, pending work means only a nonzero flag word.
        synchronized (this) {
            if (this.pendingFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        // Replaces any pending bits with bit 1, which executeBindings treats the same as a theme
        // change.
        synchronized (this) {
            this.pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        ThemeSwitcher themeSwitcher = (ThemeSwitcher) obj;
        // Only notifications with id 0 mark the theme dirty and trigger a rebind; any other id
        // returns false.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingFlags |= 1L;
        }
        return true;
    }

    /**
     * Accepts any variableId and casts obj to ThemeSwitcher, so another type throws
     * ClassCastException. updateRegistration points observer slot 0 at the new theme.
     */
    @Override
    public final boolean setVariable(int variableId, Object obj) {
        ThemeSwitcher themeSwitcher = (ThemeSwitcher) obj;
        updateRegistration(0, themeSwitcher);
        this.theme = themeSwitcher;
        synchronized (this) {
            this.pendingFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }
}
