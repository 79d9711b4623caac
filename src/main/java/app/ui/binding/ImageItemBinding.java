package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.dortera.browser.core.ThemeSwitcher;

/**
 * Binds an image item whose container background follows the theme.
 */
public final class ImageItemBinding extends BulkListener  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131296583, 1);
    }

    // Bit 0: theme changed, bit 1: full rebind requested.
    public long pendingFlags = -1L;
    public final LinearLayoutCompat imageContainer;

    public ImageItemBinding(View view) {
        this(view, j(view, 2, null, sViewsWithIds));
    }

    /**
     * Only slot 0 is read here. The listed ID takes slot 1, within the count of 2. The closing h()
     * sets the flags to 2, so the first rebind applies the background.
     */
    private ImageItemBinding(View view, Object[] f) {
        super(1, view, null);
        this.imageContainer = (LinearLayoutCompat)f[0];
        this.imageContainer.setTag(null);
        m(view);
        h();
    }

    @Override
    public final void d() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0L;
        }
        // The field is cast on read. n() stores only a ThemeSwitcher or null, so the cast holds
        // for values set through it.
        ThemeSwitcher theme = (ThemeSwitcher) this.theme;
        long themeDirty = dirtyFlags & 3L;
        // Without a theme, the background is cleared to null whenever a flag is pending.
        Drawable background = themeDirty != 0L && theme != null ? theme.drawable(2131165345) : null;
        if (themeDirty != 0L) {
            ThemeSwitcher.setBackground(imageContainer, background);
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (pendingFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void h() {
        synchronized (this) {
            pendingFlags = 2L;
        }
        l();
    }

    @Override
    public final boolean k(int localFieldId, Object object) {
        // Only field 0 marks the theme dirty.
        if (localFieldId == 0) {
            synchronized (this) {
                pendingFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean n(Object variable) {
        ThemeSwitcher theme = (ThemeSwitcher) variable;
        o(theme);
        this.theme = theme;
        synchronized (this) {
            pendingFlags |= 1L;
        }
        b(1);
        l();
        return true;
    }
}
