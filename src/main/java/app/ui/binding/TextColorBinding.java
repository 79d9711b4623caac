/*
 * Sets one TextView's text color from a ThemeSwitcher. It is built from views the caller has
 * already found, and it exposes the base's titleView under two names. It recolors that view when
 * executeBindings finds the theme bit or the invalidation bit set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.dortera.browser.core.ThemeSwitcher;

public final class TextColorBinding extends TextBaseBinding {
    /** The view the layout names messageText (the merged base holds it too). */
    public final TextView messageText;
    /** The view the layout names textView (the merged base holds it too). */
    public final TextView textView;
    /** The layout's variable, the theme. */
    public ThemeSwitcher theme;

    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts at 0, and the constructor sets no bit, so nothing is pending until setVariable, a
     * theme change or invalidateAll sets one.
     */
    public long mDirtyFlags;

    static {
        // Maps a single view id to slot 2.
        viewsWithIds.put(2131296583, 2);
    }

    public TextColorBinding(DataBindingComponent component, View root, TextView textView) {
        super(component, root, textView);
        // Both fields refer to the same titleView object from the base.
        this.messageText = titleView;
        this.textView = titleView;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ThemeSwitcher currentTheme = theme;
        long changed = flags & 3L;
        // The color is resolved only when bit 1 or 2 is set and a theme exists. A null theme gives
        // 0, which is still applied.
        int textColor = changed != 0L && currentTheme != null ? currentTheme.resolveColor(2131034233) : 0;
        if (changed != 0L) {
            textView.setTextColor(textColor);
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
    public final boolean onFieldChange(int localFieldId, Object object, int i) {
        ThemeSwitcher value = (ThemeSwitcher) object;
        // A last argument of 0 sets bit 1 and returns true, so a rebind is scheduled.
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        ThemeSwitcher value = (ThemeSwitcher) object;
        // Registers the theme in local field slot 0 and sets bit 1 before asking for a pass.
        updateRegistration(0, value);
        theme = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }

    /** The id table under the name the generated mapper uses. */
    public static final SparseIntArray sViewsWithIds = viewsWithIds;
}
