/*
 * Themes a row made of a single title text view inside one panel. The constructor takes the title
 * from the mapBindings array and hands it to TextBaseBinding, then keeps the panel locally.
 * setVariable and onFieldChange set bit 0 of pendingFlags, and invalidateAll sets bit 1.
 * executeBindings takes and clears the flags under the lock, and when either bit is set it applies
 * the panel background and the title color.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.dortera.browser.core.ThemeSwitcher;

public final class TitleRowBinding extends TextBaseBinding  {
    /** The layout's variable, the theme. */
    public ThemeSwitcher theme;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Index 2 is located by this view id, so the array has length 3.
        sViewsWithIds.put(2131296590, 2);
    }

    // Bit 0: theme changed, bit 1: full rebind requested.
    public long pendingFlags = -1L;
    public final LinearLayoutCompat panel;

    public TitleRowBinding(View view) {
        this(view, mapBindings(null, view, 3, null, sViewsWithIds));
    }

    private TitleRowBinding(View view, Object[] f) {
        // Index 1 is handed to the base and later read as titleView. Index 0 becomes the panel.
        super(null, view, (TextView)f[1]);
        this.panel = (LinearLayoutCompat)f[0];
        this.panel.setTag(null);
        this.titleView.setTag(null);
        this.setRootTag(view);
        // Replaces the all-ones initial flags with bit 1 and schedules the first pass.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0L;
        }
        ThemeSwitcher theme = this.theme;
        long themeDirty = dirtyFlags & 3L;
        int titleColor;
        Drawable panelBackground;
        // With a dirty bit but no theme, the title gets color 0, which is fully transparent, and
        // the panel's background is removed.
        if (themeDirty != 0L && theme != null) {
            titleColor = theme.color(2131034233);
            panelBackground = theme.drawable(2131165346);
        } else {
            titleColor = 0;
            panelBackground = null;
        }
        if (themeDirty != 0L) {
            ThemeSwitcher.setBackground(panel, panelBackground);
            titleView.setTextColor(titleColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the theme registered in setVariable, sets bit 0 and triggers a rebind.
        if (localFieldId == 0) {
            synchronized (this) {
                pendingFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        ThemeSwitcher theme = (ThemeSwitcher) variable;
        // Moves the field-0 observer onto the new theme, so only the current theme's changes reach
        // onFieldChange. The cast throws for any value that is not a ThemeSwitcher or null.
        updateRegistration(0, theme);
        this.theme = theme;
        synchronized (this) {
            pendingFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }

}
