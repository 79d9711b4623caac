/*
 * Themes a settings screen made of a colored container, six text views and two tinted side panels.
 * The constructor feeds indices from the mapBindings array into BaseMenuBinding's second
 * constructor, then clears binding tags and keeps the two panels locally. setVariable and
 * onFieldChange set bit 0 of pendingFlags, and invalidateAll sets bit 1. executeBindings takes and
 * clears the flags under the lock, and reapplies all colors, backgrounds and, on API 21 and above,
 * the panel tints when either bit is set.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.dortera.browser.core.ThemeSwitcher;


public final class SettingsBinding extends BaseMenuBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Index 10 is located by this view id, so the array is sized 11.
        sViewsWithIds.put(2131296926, 10);
    }

    // Bit 0: theme changed, bit 1: full rebind requested.
    public long pendingFlags = -1L;
    public final LinearLayoutCompat leftPanel;
    public final LinearLayoutCompat rightPanel;

    public SettingsBinding(View view) {
        this(view, mapBindings(null, view, 11, null, sViewsWithIds));
    }

    private SettingsBinding(View view, Object[] f) {
        // Index 6 becomes container, 5 label, 9 subtitle, 8 divider, 3 panelTop and 7 panelBottom.
        // Every one except container is a TextView, which the casts in this class depend on.
        super(null, view, (LinearLayoutCompat)f[6], (TextView)f[5], (TextView)f[9], (TextView)f[8], (TextView)f[3], (TextView)f[7]);
        this.container.setTag(null);
        ((TextView) this.label).setTag(null);
        ((TextView) this.subtitle).setTag(null);
        ((TextView) this.divider).setTag(null);
        ((TextView) this.panelTop).setTag(null);
        ((LinearLayoutCompat)f[0]).setTag(null);
        this.leftPanel = (LinearLayoutCompat)f[1];
        this.leftPanel.setTag(null);
        this.rightPanel = (LinearLayoutCompat)f[2];
        this.rightPanel.setTag(null);
        ((ScrollView)f[4]).setTag(null);
        ((TextView) this.panelBottom).setTag(null);
        setRootTag(view);
        // Replaces the all-ones initial value with bit 1 and requests the first binding pass.
        invalidateAll();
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
        int containerTint;
        int textColor;
        int rightTint;
        int leftTint;
        Drawable panelBackground;
        Drawable itemBackground;
        // A dirty bit with a null theme falls to the else branch. Color 0 and null drawables are
        // then written, so stale theme styling is removed.
        if (themeDirty != 0L && theme != null) {
            containerTint = theme.color(2131034209);
            theme.drawable(2131165351);
            textColor = theme.color(2131034233);
            rightTint = theme.color(2131034174);
            leftTint = theme.backgroundColor;
            panelBackground = theme.drawable(2131165318);
            itemBackground = theme.drawable(2131165345);
        } else {
            panelBackground = null;
            containerTint = 0;
            textColor = 0;
            rightTint = 0;
            leftTint = 0;
            itemBackground = null;
        }
        if (themeDirty != 0L) {
            // The container color goes through ColorBindingAdapter, and is 0 when no theme is set.
            ColorBindingAdapter.applyLayoutColor(containerTint, container);
            ((TextView) label).setTextColor(textColor);
            // subtitle and divider share one background instance, and all five text views share
            // textColor.
            ThemeSwitcher.setBackground((TextView) subtitle, itemBackground);
            ((TextView) subtitle).setTextColor(textColor);
            ThemeSwitcher.setBackground((TextView) divider, itemBackground);
            ((TextView) divider).setTextColor(textColor);
            ((TextView) panelTop).setTextColor(textColor);
            ThemeSwitcher.setBackground(leftPanel, panelBackground);
            ThemeSwitcher.setBackground(rightPanel, panelBackground);
            ((TextView) panelBottom).setTextColor(textColor);
            // Background tint lists need API 21. The left panel takes theme.backgroundColor and
            // the right panel a fixed theme color entry.
            if (SDK_INT >= 21) {
                leftPanel.setBackgroundTintList(ColorStateList.valueOf(leftTint));
                rightPanel.setBackgroundTintList(ColorStateList.valueOf(rightTint));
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
        // Field 0 is the theme registered in setVariable. Any other id returns false and leaves
        // the flags untouched.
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
        // Writes the theme field inherited from BaseMenuBinding after moving the field-0 observer
        // onto the new value.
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
