/*
 * Binds one of several small icon-and-label layouts to a ThemeSwitcher. variant decides both how
 * the constructor reads the mapped views and which colors and drawables executeBindings applies.
 * The view constructor maps three slots with no id map, stores the variant and calls
 * invalidateAll. The component constructor takes the views directly, sets variant 0 and leaves
 * dirtyFlags at zero. Theme assignments and change notices set dirtyFlags bits and request
 * rebinding. Each executeBindings branch clears the flags under the lock and updates the views
 * only if bit 0 or 1 was set.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

public final class MultiLayoutBinding2 extends ViewDataBinding {
    public ThemeSwitcher theme;
    // Selects which layout variant this binding serves.
    public int variant;
    // Bit 0: theme changed; bit 1: full rebind requested.
    public long dirtyFlags;
    public final AppCompatImageView iconView;
    public final TextView labelView;

    public MultiLayoutBinding2(final View view, final int n) {
        // Three slots are mapped, and no id map is passed.
        this(view, n, ViewDataBinding.mapBindings(null, view, 3, null, null));
    }

    private MultiLayoutBinding2(final View view, final int n, Object[] mapBindings) {
        super(null, view, 1);
        variant = n;
        // Set to -1 here and replaced by 2 when invalidateAll runs below.
        this.dirtyFlags = -1L;
        // Both cases store slot 1 as the icon and slot 2 as the label; they differ only in the
        // order the tags are cleared.
        switch (n) {
            case 2: {
                this.labelView = (TextView) mapBindings[2];
                this.labelView.setTag((Object)null);
                final LinearLayoutCompat labelLayout = (LinearLayoutCompat) mapBindings[0];
                labelLayout.setTag((Object)null);
                this.iconView = (AppCompatImageView) mapBindings[1];
                this.iconView.setTag((Object)null);
                break;
            }
            default: {
                final LinearLayoutCompat componentLayout = (LinearLayoutCompat) mapBindings[0];
                componentLayout.setTag((Object)null);
                this.iconView = (AppCompatImageView) mapBindings[1];
                this.iconView.setTag((Object)null);
                this.labelView = (TextView) mapBindings[2];
                this.labelView.setTag((Object)null);
                break;
            }
        }
        setRootTag(view);
        this.invalidateAll();
    }

    /**
     * Neither sets dirtyFlags nor calls invalidateAll, so hasPendingBindings returns false until
     * setVariable or invalidateAll runs.
     */
    public MultiLayoutBinding2(final DataBindingComponent e, final View view, final TextView labelView, final AppCompatImageView iconView) {
        super(e, view, 1);
        variant = 0;
        this.labelView = labelView;
        this.iconView = iconView;
    }

    @Override
    public final void executeBindings() {
        // Example: variant 1 puts a theme drawable in the icon and colors the label. Variant 5
        // falls to the default branch, which uses one resolved color for both the label text and
        // the icon tint.
        switch (this.variant) {
            case 0: {
                long dirtyFlags = 0;
                int resolveColor = 0;
                int resolveColor2 = 0;
                synchronized (this) {
                    dirtyFlags = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                final ThemeSwitcher theme = this.theme;
                if ((dirtyFlags & 0x3L) != 0x0L && theme != null) {
                    resolveColor = theme.resolveColor(2131034233);
                    resolveColor2 = theme.resolveColor(2131034189);
                }
                if ((dirtyFlags & 0x3L) != 0x0L) {
                    this.labelView.setTextColor(resolveColor);
                    // In variant 0 the label color is applied on every version; only the icon tint
                    // waits for API 21.
                    if (ViewDataBinding.SDK_INT >= 21) {
                        this.iconView.setImageTintList(ColorStateList.valueOf(resolveColor2));
                    }
                }
                return;
            }
            case 1: {
                long dirtyFlags = 0;
                int resolveColor = 0;
                Drawable loadDrawable = null;
                synchronized (this) {
                    dirtyFlags = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                final ThemeSwitcher theme = this.theme;
                if ((dirtyFlags & 0x3L) != 0x0L && theme != null) {
                    resolveColor = theme.resolveColor(2131034233);
                    loadDrawable = theme.loadDrawable(2131165734);
                }
                if ((dirtyFlags & 0x3L) != 0x0L) {
                    this.iconView.setImageDrawable(loadDrawable);
                    this.labelView.setTextColor(resolveColor);
                }
                return;
            }
            default: {
                int resolveColor = 0;
                Drawable loadDrawable = null;
                long dirtyFlags = 0;
                synchronized (this) {
                    dirtyFlags = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                final ThemeSwitcher theme = this.theme;
                if ((dirtyFlags & 0x3L) != 0x0L && theme != null) {
                    loadDrawable = theme.loadDrawable(2131165662);
                    resolveColor = theme.resolveColor(2131034190);
                }
                if ((dirtyFlags & 0x3L) != 0x0L) {
                    this.labelView.setTextColor(resolveColor);
                    this.iconView.setImageDrawable(loadDrawable);
                    if (ViewDataBinding.SDK_INT >= 21) {
                        this.iconView.setImageTintList(ColorStateList.valueOf(resolveColor));
                    }
                }
                return;
            }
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
            // Assigns rather than ORs; bit 1 on its own is enough for the branch checks that test
            // bits 0 and 1 together.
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

    @Override
    public final boolean setVariable(int variableId, final Object o) {
        final ThemeSwitcher theme = (ThemeSwitcher) o;
        updateRegistration(0, theme);
        this.theme = theme;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }
}
