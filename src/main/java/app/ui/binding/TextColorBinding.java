package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.e;

import com.dortera.browser.core.ThemeSwitcher;

/**
 * Only the text color follows the theme.
 */
public final class TextColorBinding extends TextBaseBinding {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * This starts at 0, so nothing is applied until h() or n() raises a bit.
     */
    public long mDirtyFlags;

    static {
        viewsWithIds.put(2131296583, 2);
    }

    public TextColorBinding(e component, View root, TextView textView) {
        super(component, root, textView);
    }

    @Override
    public final void d() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ThemeSwitcher currentTheme = theme;
        long changed = flags & 3L;
        // The color is resolved only when a bit is set and a theme exists. Otherwise the text gets
        // 0, which is fully transparent.
        int textColor = changed != 0L && currentTheme != null ? currentTheme.resolveColor(2131034233) : 0;
        if (changed != 0L) {
            textView.setTextColor(textColor);
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void h() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        l();
    }

    @Override
    public final boolean k(int i, Object object) {
        ThemeSwitcher value = (ThemeSwitcher) object;
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean n(Object object) {
        ThemeSwitcher value = (ThemeSwitcher) object;
        o(value);
        theme = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        b(1);
        l();
        return true;
    }
}
