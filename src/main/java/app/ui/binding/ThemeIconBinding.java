package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.p_2;

import com.dortera.browser.core.ThemeSwitcher;

/**
 * Tints one icon and its container with a single themed color. dirtyFlags starts at -1, so g() is
 * true until the first d().
 */
public final class ThemeIconBinding extends p_2 {
    public ThemeSwitcher theme;
    public final AppCompatImageView iconView;
    // Bit 0: theme changed; bit 1: full rebind requested.
    public long dirtyFlags = -1L;
    public final LinearLayoutCompat tintContainer;

    public ThemeIconBinding(final View view) {
        // No id map is passed. The count 3 covers indexes 0 to 2, which are read below.
        final Object[] mapBindings = p_2.j(view, 3, null, null);
        final AppCompatImageView iconImage = (AppCompatImageView) mapBindings[2];
        super(1, view, null);
        this.iconView = iconImage;
        this.iconView.setTag((Object)null);
        final LinearLayoutCompat rootLayout = (LinearLayoutCompat) mapBindings[0];
        rootLayout.setTag((Object)null);
        this.tintContainer = (LinearLayoutCompat) mapBindings[1];
        this.tintContainer.setTag((Object)null);
        m(view);
        h();
    }

    @Override
    public final void d() {
        Drawable loadDrawable = null;
        long dirtyFlags = 0;
        int resolveColor = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ThemeSwitcher theme = this.theme;
        // With a null theme, loadDrawable stays null and resolveColor stays 0, and both are still
        // applied.
        if ((dirtyFlags & 0x3L) != 0x0L && theme != null) {
            loadDrawable = theme.loadDrawable(2131165343);
            resolveColor = theme.resolveColor(2131034189);
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // Icon and container use the same color. When p_2.H is below 21, only the background
            // drawable changes.
            if (p_2.H >= 21) {
                this.iconView.setImageTintList(ColorStateList.valueOf(resolveColor));
                this.tintContainer.setBackgroundTintList(ColorStateList.valueOf(resolveColor));
            }
            ThemeSwitcher.applyBackground(this.tintContainer, loadDrawable);
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void h() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        l();
    }

    @Override
    public final boolean k(final int n, final Object o) {
        final ThemeSwitcher theme = (ThemeSwitcher) o;
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns the field before setting bit 0, so the next d() reads this theme.
     */
    public final void setTheme(final ThemeSwitcher theme) {
        o(theme);
        this.theme = theme;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        b(1);
        l();
    }

    @Override
    public final boolean n(final Object o) {
        this.setTheme((ThemeSwitcher)o);
        return true;
    }
}
