/*
 * Themes an item made of a title text view and two panels. The constructor takes the title from
 * the mapBindings array and hands it to TextBaseBinding, then keeps the two panels locally.
 * setVariable and onFieldChange set bit 0 of pendingFlags, and invalidateAll sets bit 1.
 * executeBindings takes and clears the flags under the lock, and when either is set it applies two
 * backgrounds, the title color and, from API 21, a tint on the left panel only.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.dortera.browser.core.ThemeSwitcher;

public final class SquircleItemBinding extends TextBaseBinding  {
    /** The layout's variable, the theme. */
    public ThemeSwitcher theme;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Index 3 is found by this view id, so the array has length 4.
        sViewsWithIds.put(2131296590, 3);
    }

    // Bit 0: theme changed, bit 1: full rebind requested.
    public long pendingFlags = -1L;
    public final LinearLayoutCompat leftPanel;
    public final LinearLayoutCompat rightPanel;

    public SquircleItemBinding(View view) {
        this(view, mapBindings(null, view, 4, null, sViewsWithIds));
    }

    private SquircleItemBinding(View view, Object[] f) {
        // Index 2 goes to the base and is reached afterwards as titleView. Indices 0 and 1 become
        // the left and right panels.
        super(null, view, (TextView)f[2]);
        this.leftPanel = (LinearLayoutCompat)f[0];
        this.leftPanel.setTag(null);
        this.rightPanel = (LinearLayoutCompat)f[1];
        this.rightPanel.setTag(null);
        this.titleView.setTag(null);
        this.setRootTag(view);
        // Sets bit 1 so the first pass themes every view.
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
        int leftTint;
        int titleColor;
        Drawable leftBackground;
        Drawable rightBackground;
        // Values come from the theme only when a bit is dirty and a theme exists. Otherwise the
        // title gets color 0 and both panels lose their backgrounds.
        if (themeDirty != 0L && theme != null) {
            leftTint = theme.color(2131034209);
            titleColor = theme.color(2131034233);
            leftBackground = theme.drawable(2131165315);
            rightBackground = theme.drawable(2131165346);
        } else {
            leftBackground = null;
            leftTint = 0;
            titleColor = 0;
            rightBackground = null;
        }
        if (themeDirty != 0L) {
            // The two panels take different drawables, and the right panel is never tinted.
            ThemeSwitcher.setBackground(leftPanel, leftBackground);
            ThemeSwitcher.setBackground(rightPanel, rightBackground);
            titleView.setTextColor(titleColor);
            // Tint lists need API 21, so below that the left panel keeps its plain drawable.
            if (SDK_INT >= 21) {
                leftPanel.setBackgroundTintList(ColorStateList.valueOf(leftTint));
            }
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
        // Field 0 is the observed theme. Its changes set bit 0 and return true; other ids return
        // false.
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
        // Re-registers field 0 on the new theme. Any variableId is accepted, but a value that is
        // not a ThemeSwitcher or null fails the cast.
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
