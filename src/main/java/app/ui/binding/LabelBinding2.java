/*
 * Pushes one color from a ThemeSwitcher onto a title TextView through the data-binding cycle.
 * setVariable stores the theme in the inherited data field, registers it for observation in slot 0
 * and sets dirty bit 1. onFieldChange sets the same bit when that observed theme reports a change,
 * and invalidateAll sets bit 2. executeBindings takes and clears the flags under the lock, then
 * recolors the view if either bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.dortera.browser.core.ThemeSwitcher;

public final class LabelBinding2 extends TextBaseBinding {
    /** The view the layout names titleText (the merged base holds it too). */
    public final TextView titleText;

    /**
     * Static table shared by every instance and filled once in the static block, with a single
     * entry that maps to slot 2.
     */
    public static final SparseIntArray INDEX_MAP;

    /**
     * Starts at 0, and the constructor calls neither invalidateAll nor requestRebind, so nothing
     * is pending until setVariable or invalidateAll runs.
     */
    public long dirtyFlags;

    static {
        INDEX_MAP = new SparseIntArray();
        INDEX_MAP.put(2131296640, 2);
    }

    public LabelBinding2(DataBindingComponent component, View view, TextView titleView) {
        super(component, view, titleView);
        this.titleText = titleView;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ThemeSwitcher theme = data;

        long dirtyFlags0 = dirtyFlags & 3L;
        int subTint0 = 0;
        // With a null theme the color stays 0, and the text color is still set to that 0 below
        // rather than left unchanged.
        if (dirtyFlags0 != 0L) {
            if (theme != null) {
                subTint0 = theme.resolveColor(2131034233);
            }
        }
        if ((dirtyFlags & 3) != 0) {
            titleView.setTextColor(subTint0);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        ThemeSwitcher theme = (ThemeSwitcher) object;

        if (localFieldId != 0) {
            return false;
        } else {
            boolean changed = false;
            synchronized (this) {
                dirtyFlags |= 1L;
                changed = true;
            }
            return changed;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        ThemeSwitcher theme = (ThemeSwitcher) object;
        updateRegistration(0, theme);
        this.data = theme;
        synchronized (this) {
            dirtyFlags |= 1L;
        }

        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }

    /** The id table under the name the generated mapper uses. */
    public static final SparseIntArray sViewsWithIds = INDEX_MAP;
}
