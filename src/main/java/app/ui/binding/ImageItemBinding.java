/*
 * Themes a layout whose only bound view is a LinearLayoutCompat. setVariable stores and observes
 * the theme, and onFieldChange and invalidateAll set bits in pendingFlags. executeBindings later
 * takes and clears those bits under the object's lock and applies the theme's background drawable
 * to the container. Every read and write of the flags uses that same lock, so a bit set from
 * another thread is never lost between the snapshot and the reset.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.dortera.browser.core.ThemeSwitcher;

public final class ImageItemBinding extends AbstractBinding  {

    /**
     * Maps a view id to the index at which mapBindings places that view in its result array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131296583, 1);
    }

    // Bit 0: theme changed, bit 1: full rebind requested.
    public long pendingFlags = -1L;
    public final LinearLayoutCompat imageContainer;
    /** The layout's variable, the theme (set by setVariable). */
    public Object theme;

    public ImageItemBinding(View view) {
        // The 2 sets the length of the array mapBindings returns; index 0 becomes imageContainer.
        this(view, mapBindings(null, view, 2, null, sViewsWithIds));
    }

    private ImageItemBinding(View view, Object[] f) {
        super(1, view, null);
        this.imageContainer = (LinearLayoutCompat)f[0];
        this.imageContainer.setTag(null);
        // Attaches this binding to the root view. The invalidateAll call then makes sure the first
        // executeBindings pass applies the theme.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0L;
        }
        ThemeSwitcher theme = (ThemeSwitcher) this.theme;
        // Masking with 3 lets either bit trigger the update. After invalidateAll the flags are 2,
        // and 2 & 3 = 2 is non-zero.
        long themeDirty = dirtyFlags & 3L;
        // With no theme the background is null, so clearing the theme removes the container's old
        // background rather than keeping it.
        Drawable background = themeDirty != 0L && theme != null ? theme.drawable(2131165345) : null;
        if (themeDirty != 0L) {
            ThemeSwitcher.setBackground(imageContainer, background);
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
        // Moves the observer on local field 0 to the new theme, so later property changes on it
        // reach onFieldChange. Any variableId is accepted, but the value must be a ThemeSwitcher
        // or null, or the cast throws.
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
