/*
 * Applies the theme to a menu item made of three text views and two panels. The constructor takes
 * views from the array mapBindings builds and hands four of them to the base class. It then copies
 * the base's resulting fields into label, subtitle and content. setVariable, or a change on the
 * observed theme, sets bit 0 of pendingFlags, and invalidateAll sets bit 1. The next
 * executeBindings takes and clears the flags, and if either bit was set it reapplies every color
 * and drawable.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.dortera.browser.core.ThemeSwitcher;

public final class ItemMenuBinding extends BaseListItemBinding  {
    /** The layout's variable, the theme. */
    public ThemeSwitcher theme;
    /** The view the layout names label (the merged base holds it too). */
    public final TextView label;
    /** The view the layout names subtitle (the merged base holds it too). */
    public final View subtitle;
    /** The view the layout names content (the merged base holds it too). */
    public final View content;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps view ids to indices in the mapBindings array. Index 7 is the last argument handed
        // to the base constructor.
        sViewsWithIds.put(2131296640, 6);
        sViewsWithIds.put(2131296856, 7);
        sViewsWithIds.put(2131296399, 8);
    }

    // Bit 0: theme changed, bit 1: full rebind requested.
    public long pendingFlags = -1L;
    public final LinearLayoutCompat topPanel;
    public final LinearLayoutCompat bottomPanel;

    public ItemMenuBinding(View view) {
        // The 9 sizes the array to hold indices 0 through 8.
        this(view, mapBindings(null, view, 9, null, sViewsWithIds));
    }

    private ItemMenuBinding(View view, Object[] f) {
        super(null, view, (TextView)f[5], (TextView)f[4], (TextView)f[3], (View)f[7]);
        // Reads the base-class fields back, so label, subtitle and content reach exactly the views
        // the base stored from indices 5, 4 and 3.
        this.label = primaryText;
        this.subtitle = secondaryView;
        this.content = contentView;
        // Clears the binding tags the layout placed on these views once they have been found. The
        // casts to TextView rely on the base storing TextView arguments in secondaryView and
        // contentView.
        label.setTag(null);
        ((TextView) subtitle).setTag(null);
        ((TextView) content).setTag(null);
        ((LinearLayoutCompat)f[0]).setTag(null);
        this.topPanel = (LinearLayoutCompat)f[1];
        this.topPanel.setTag(null);
        this.bottomPanel = (LinearLayoutCompat)f[2];
        this.bottomPanel.setTag(null);
        setRootTag(view);
        // Sets bit 1 so the first pass paints every view, even before any theme is set.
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
        int textColor;
        int bottomTint;
        int topTint;
        Drawable panelBackground;
        Drawable labelBackground;
        // Colors are read only when a bit is dirty and a theme exists. With a dirty bit and a null
        // theme, the else branch supplies color 0, which is fully transparent, and null drawables,
        // wiping the previous look.
        if (themeDirty != 0L && theme != null) {
            textColor = theme.color(2131034233);
            bottomTint = theme.color(2131034174);
            topTint = theme.backgroundColor;
            panelBackground = theme.drawable(2131165318);
            labelBackground = theme.drawable(2131165345);
        } else {
            panelBackground = null;
            textColor = 0;
            bottomTint = 0;
            topTint = 0;
            labelBackground = null;
        }
        if (themeDirty != 0L) {
            // label and subtitle share one background drawable instance, and all three text views
            // share textColor.
            ThemeSwitcher.setBackground(label, labelBackground);
            label.setTextColor(textColor);
            ThemeSwitcher.setBackground((TextView) subtitle, labelBackground);
            ((TextView) subtitle).setTextColor(textColor);
            ((TextView) content).setTextColor(textColor);
            ThemeSwitcher.setBackground(topPanel, panelBackground);
            ThemeSwitcher.setBackground(bottomPanel, panelBackground);
            // setBackgroundTintList exists only from API 21, so older devices keep the panel
            // backgrounds untinted. The top panel takes theme.backgroundColor and the bottom panel
            // a fixed theme color entry.
            if (SDK_INT >= 21) {
                topPanel.setBackgroundTintList(ColorStateList.valueOf(topTint));
                bottomPanel.setBackgroundTintList(ColorStateList.valueOf(bottomTint));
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
        // Local field 0 is the theme registered in setVariable. A change there marks bit 0 and
        // returns true to request a rebind; other ids return false.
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
        // Re-registers field 0 on the new theme, so the previous theme's changes no longer reach
        // this binding. The cast throws for any value that is not a ThemeSwitcher or null.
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
