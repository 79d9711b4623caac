/*
 * Colors two text views from a ThemeSwitcher, with an int variant choosing which view gets which
 * color. The constructor taking the views leaves variant 0; the one taking only a root resolves
 * the views through mapBindings, sets variant 1 and invalidates. setVariable and onFieldChange set
 * bit 0 of the dirty flags, and executeBindings clears the bits under the lock before writing
 * colors. Apart from the color swap in executeBindings, every variant branch runs identical code.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.dortera.browser.core.ThemeSwitcher;

public final class ThemeTextBinding extends androidx.databinding.ViewDataBinding {

    public ThemeSwitcher theme;
    // Layout variant: decides which text view gets which color.
    public int variant;
    // Bit 0: theme changed; bit 1: full invalidation.
    public long dirtyFlags;
    public final TextView primaryText;
    public final TextView secondaryText;

    /**
     * This constructor leaves dirtyFlags at 0 and never calls invalidateAll, so nothing is pending
     * until setVariable or invalidateAll runs.
     */
    public ThemeTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView primaryText, TextView secondaryText) {
        super(bindingComponent, root, 1);
        this.variant = 0;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public ThemeTextBinding(View root) {
        super(null, root, 1);
        this.variant = 1;
        // Three slots and no id map: slot 0 is the enclosing LinearLayoutCompat, 1 the primary
        // text and 2 the secondary text.
        Object[] bindings = androidx.databinding.ViewDataBinding.mapBindings(null, root, 3, null, null);
        TextView primary = (TextView) bindings[1];
        this.variant = 1;
        this.primaryText = primary;
        // -1 marks every bit pending until invalidateAll just below narrows the flags to the
        // full-invalidation bit.
        this.dirtyFlags = -1L;
        this.primaryText.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.secondaryText = (TextView) bindings[2];
        this.secondaryText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        switch(this.variant) {
            case 0: {
                long flags;
                synchronized(this) {
                    flags = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                ThemeSwitcher themeSwitcher = this.theme;
                // setVariable gives 1 and 1 & 3 = 1, invalidateAll gives 2 and 2 & 3 = 2; either
                // way both colors are written, as 0 when the theme is null.
                long themeDirty = flags & 3L;
                int secondaryColor;
                int textColor;
                if(themeDirty != 0L && themeSwitcher != null) {
                    secondaryColor = themeSwitcher.getColor(2131034233);
                    textColor = themeSwitcher.getColor(2131034190);
                } else {
                    secondaryColor = 0;
                    textColor = 0;
                }
                if(themeDirty != 0L) {
                    // In variant 0 the primary text takes textColor and the secondary text
                    // secondaryColor; the default branch swaps these.
                    this.primaryText.setTextColor(textColor);
                    this.secondaryText.setTextColor(secondaryColor);
                }
                return;
            }
            // Reached for variant 1 and for any other nonzero value.
            default: {
                long flags;
                synchronized(this) {
                    flags = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                ThemeSwitcher themeSwitcher = this.theme;
                long themeDirty = flags & 3L;
                int secondaryColor;
                int textColor;
                if(themeDirty != 0L && themeSwitcher != null) {
                    secondaryColor = themeSwitcher.getColor(2131034233);
                    textColor = themeSwitcher.getColor(2131034190);
                } else {
                    secondaryColor = 0;
                    textColor = 0;
                }
                if(themeDirty != 0L) {
                    // Swapped assignment: the primary text gets secondaryColor and the secondary
                    // text gets textColor.
                    this.primaryText.setTextColor(secondaryColor);
                    this.secondaryText.setTextColor(textColor);
                }
                return;
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Both branches report the same thing: whether any dirty bit is set.
            switch (this.variant) {
                case 0: {
                    return this.dirtyFlags != 0L;
                }
                default: {
                    return this.dirtyFlags != 0L;
                }
            }
        }
    }

    @Override
    public final void invalidateAll() {
        switch(this.variant) {
            case 0:
                synchronized(this) {
                    // Assigning rather than OR-ing drops a pending bit 0, which the next pass does
                    // not need since bit 1 alone makes it rewrite every color.
                    this.dirtyFlags = 2L;
                }
                this.requestRebind();
                return;
            default:
                synchronized(this) {
                    this.dirtyFlags = 2L;
                }
                this.requestRebind();
                return;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int i) {
        switch(this.variant) {
            case 0: {
                // A nonzero third argument returns false and marks nothing.
                if(i != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags = 1L | this.dirtyFlags;
                }
                return true;
            }
            default: {
                if(i != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags = 1L | this.dirtyFlags;
                }
                return true;
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        switch(this.variant) {
            case 0: {
                // Every variable id is taken as the theme; a non-ThemeSwitcher object throws
                // ClassCastException.
                ThemeSwitcher themeSwitcher = (ThemeSwitcher)object;
                // Registers the theme as observed local field 0 so its notifications come back
                // through onFieldChange.
                this.updateRegistration(0, themeSwitcher);
                this.theme = themeSwitcher;
                synchronized(this) {
                    this.dirtyFlags = 1L | this.dirtyFlags;
                }
                this.notifyPropertyChanged(1);
                this.requestRebind();
                return true;
            }
            default: {
                ThemeSwitcher themeSwitcher = (ThemeSwitcher)object;
                this.updateRegistration(0, themeSwitcher);
                this.theme = themeSwitcher;
                synchronized(this) {
                    this.dirtyFlags = 1L | this.dirtyFlags;
                }
                this.notifyPropertyChanged(1);
                this.requestRebind();
                return true;
            }
        }
    }
}
