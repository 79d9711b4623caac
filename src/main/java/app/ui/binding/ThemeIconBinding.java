/*
 * Binds a small icon inside a container to a ThemeSwitcher. On API 21 and up the icon and the
 * container are tinted with one theme color, and the container gets a background drawable from the
 * theme. setTheme, also reached through setVariable, registers the theme for change notices, marks
 * bit 0 and requests a rebind. executeBindings takes and clears the bits under the lock and
 * applies the values when bit 0 or 1 is pending.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

public final class ThemeIconBinding extends ViewDataBinding {
    public ThemeSwitcher theme;
    public final AppCompatImageView iconView;
    // Bit 0: theme changed; bit 1: full rebind requested.
    public long dirtyFlags = -1L;
    public final LinearLayoutCompat tintContainer;

    public ThemeIconBinding(final View view) {
        // Three slots and no id map: slot 0 is the root, slot 1 the tinted container and slot 2
        // the icon.
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, null));
    }

    private ThemeIconBinding(final View view, Object[] mapBindings) {
        super(null, view, 1);
        final AppCompatImageView iconImage = (AppCompatImageView) mapBindings[2];
        this.iconView = iconImage;
        this.iconView.setTag((Object)null);
        final LinearLayoutCompat rootLayout = (LinearLayoutCompat) mapBindings[0];
        rootLayout.setTag((Object)null);
        this.tintContainer = (LinearLayoutCompat) mapBindings[1];
        this.tintContainer.setTag((Object)null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        Drawable loadDrawable = null;
        long dirtyFlags = 0;
        int resolveColor = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ThemeSwitcher theme = this.theme;
        // With no theme, the tint color stays 0 and the drawable stays null, and those are
        // applied.
        if ((dirtyFlags & 0x3L) != 0x0L && theme != null) {
            loadDrawable = theme.loadDrawable(2131165343);
            resolveColor = theme.resolveColor(2131034189);
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // Only the two tints need API 21; the background drawable is set after them on every
            // version.
            if (ViewDataBinding.SDK_INT >= 21) {
                this.iconView.setImageTintList(ColorStateList.valueOf(resolveColor));
                this.tintContainer.setBackgroundTintList(ColorStateList.valueOf(resolveColor));
            }
            ThemeSwitcher.applyBackground(this.tintContainer, loadDrawable);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; bit 1 alone triggers the full pass.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, final Object o, final int n) {
        final ThemeSwitcher theme = (ThemeSwitcher) o;
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final void setTheme(final ThemeSwitcher theme) {
        // Moves slot 0's listener to the new theme, so its change notices reach onFieldChange.
        updateRegistration(0, theme);
        this.theme = theme;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, final Object o) {
        // Any variableId is routed to setTheme, and a value that is not a ThemeSwitcher throws at
        // the cast.
        this.setTheme((ThemeSwitcher)o);
        return true;
    }
}
