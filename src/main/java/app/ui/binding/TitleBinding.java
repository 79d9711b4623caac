/*
 * Applies a ThemeSwitcher theme to a title layout: a background drawable on the LinearLayoutCompat
 * held in icon and a text color on the title. The theme lives in the base field data. setVariable
 * and onFieldChange set bit 0 of pendingFlags and invalidateAll sets bit 1. executeBindings takes
 * and clears the bits under the object lock before writing to both views.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dortera.browser.core.ThemeSwitcher;

public final class TitleBinding extends TextBaseBinding {
    /** The view the layout names title (the merged base holds it too). */
    public final TextView title;

    public static final SparseIntArray viewIndices = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 2 before the first
     * pass.
     */
    public long pendingFlags = -1L;
    public final LinearLayoutCompat icon;

    static {
        // The single view found by id goes to slot 2 of the three-slot array. The constructor
        // reads it but keeps it in no field.
        viewIndices.put(2131296583, 2);
    }

    public TitleBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, viewIndices));
    }

    private TitleBinding(View view, Object[] bindings) {
        super(null, view, (TextView) bindings[1]);
        this.title = titleView;
        AppCompatImageView image = (AppCompatImageView) bindings[2];
        this.icon = (LinearLayoutCompat) bindings[0];
        this.icon.setTag(null);
        this.title.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        int textColor;
        Drawable drawable;
        synchronized (this) {
            flags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        // Takes the theme after the locked take-and-clear, so a setVariable racing this pass sets
        // bit 0 again and is picked up next time.
        ThemeSwitcher themeSwitcher = this.data;
        // bit 0: theme changed, bit 1: full rebind
        long themeDirty = flags & 3L;
        // With flags 1 after setVariable, themeDirty is 1, and a non-null theme supplies the color
        // and drawable. A null theme resets the background to null and the text color to 0.
        if (themeDirty != 0L && themeSwitcher != null) {
            textColor = themeSwitcher.getColor(2131034233);
            drawable = themeSwitcher.getDrawable(2131165346);
        } else {
            textColor = 0;
            drawable = null;
        }
        if (themeDirty != 0L) {
            ThemeSwitcher.applyBackground(this.icon, drawable);
            this.title.setTextColor(textColor);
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
     * ClassCastException. updateRegistration points observer slot 0 at the new theme before the
     * pass is requested.
     */
    @Override
    public final boolean setVariable(int variableId, Object obj) {
        ThemeSwitcher themeSwitcher = (ThemeSwitcher) obj;
        updateRegistration(0, themeSwitcher);
        this.data = themeSwitcher;
        synchronized (this) {
            this.pendingFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }
}
