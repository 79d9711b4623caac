/*
 * Themes a native ad layout made of a label, a subtitle, a MediaView, a container and a footer.
 * The constructor hands four views from the mapBindings array to the base class and reads them
 * back through its fields. The footer is kept locally. Bits set by setVariable, onFieldChange or
 * invalidateAll in pendingFlags are taken and cleared under the lock by executeBindings. When
 * either low bit is set, that pass reapplies two text colors and three background drawables. No
 * tinting is done, so no API level check is needed.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.gms.ads.nativead.MediaView;
import com.dortera.browser.core.ThemeSwitcher;

public final class NativeAdBinding extends BaseListItemBinding  {
    /** The layout's variable, the theme. */
    public ThemeSwitcher theme;
    /** The view the layout names label (the merged base holds it too). */
    public final TextView label;
    /** The view the layout names subtitle (the merged base holds it too). */
    public final View subtitle;
    /** The view the layout names content (the merged base holds it too). */
    public final View content;
    /** The view the layout names container (the merged base holds it too). */
    public final View container;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Index 5 is located by this view id. The array built at construction has length 6,
        // covering indices 0 to 5.
        sViewsWithIds.put(2131296352, 5);
    }

    // Bit 0: theme changed, bit 1: full rebind requested.
    public long pendingFlags = -1L;
    public final LinearLayoutCompat footer;

    public NativeAdBinding(View view) {
        this(view, mapBindings(null, view, 6, null, sViewsWithIds));
    }

    private NativeAdBinding(View view, Object[] f) {
        // The base receives the TextView at index 3, the MediaView at 4, the container at 0 and
        // the TextView at 1. The later casts to MediaView, LinearLayoutCompat and TextView rely on
        // the base keeping each argument in the field read back here.
        super(null, view, (TextView)f[3], (MediaView)f[4], (LinearLayoutCompat)f[0], (TextView)f[1]);
        this.label = primaryText;
        this.subtitle = secondaryView;
        this.content = contentView;
        this.container = actionView;
        label.setTag(null);
        ((MediaView) content).setTag(null);
        this.footer = (LinearLayoutCompat)f[2];
        this.footer.setTag(null);
        ((LinearLayoutCompat) container).setTag(null);
        ((TextView) subtitle).setTag(null);
        setRootTag(view);
        // Overwrites the all-ones initial flags with bit 1 and schedules a rebind, so the first
        // pass themes every view.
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
        Drawable containerBackground;
        int subtitleColor;
        int labelColor;
        Drawable footerBackground;
        Drawable mediaBackground;
        // All five values come from the theme only when a bit is dirty and a theme is set.
        // Otherwise colors are 0 and drawables null, which clears the earlier styling.
        if (themeDirty != 0L && theme != null) {
            containerBackground = theme.drawable(2131165336);
            subtitleColor = theme.color(2131034233);
            labelColor = theme.color(2131034190);
            footerBackground = theme.drawable(2131165300);
            mediaBackground = theme.drawable(2131165337);
        } else {
            subtitleColor = 0;
            containerBackground = null;
            mediaBackground = null;
            footerBackground = null;
            labelColor = 0;
        }
        if (themeDirty != 0L) {
            // label and subtitle take different color entries. The media view, footer and
            // container each get their own drawable.
            label.setTextColor(labelColor);
            ThemeSwitcher.setBackground((MediaView) content, mediaBackground);
            ThemeSwitcher.setBackground(footer, footerBackground);
            ThemeSwitcher.setBackground((LinearLayoutCompat) container, containerBackground);
            ((TextView) subtitle).setTextColor(subtitleColor);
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
        // Only local field 0, the registered theme, counts. Its changes set bit 0 and return true
        // so a rebind is scheduled.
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
        // The value must be a ThemeSwitcher or null, whatever variableId is. updateRegistration
        // moves observation of field 0 onto it before the flag is set and a rebind requested.
        ThemeSwitcher theme = (ThemeSwitcher) variable;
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
