/*
 * Colors a label and two icons from a ThemeSwitcher in one of two layout variants, chosen by the
 * constructor. The root-view constructor maps four slots and queues a full rebind, while the other
 * constructor takes the three views ready-made and queues nothing. setVariable and onFieldChange
 * set dirty bit 1, and invalidateAll sets bit 2. executeBindings picks the variant's resources and
 * applies them when either bit is set.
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

public final class TabIconBinding extends ViewDataBinding {

    public ThemeSwitcher theme;
    // Layout variant: 0 when built from a root view, 1 when built from given views.
    public int variant;
    public final TextView labelView;
    public final AppCompatImageView leftIcon;
    /**
     * The variant-1 constructor leaves this at 0, so hasPendingBindings stays false there until
     * setVariable or invalidateAll runs.
     */
    public long dirtyFlags;
    public final AppCompatImageView rightIcon;

    public TabIconBinding(View view) {
        super(null, view, 1);
        variant = 0;

        // With no id table, only the four tagged views are mapped: slot 0 is the root
        // LinearLayoutCompat, slot 1 the right icon, slot 2 the label and slot 3 the left icon.
        Object[] objArr = ViewDataBinding.mapBindings(null, view, 4, null, null);
        TextView label = (TextView) objArr[2];
        AppCompatImageView leftView = (AppCompatImageView) objArr[3];

        labelView = label;
        leftIcon = leftView;
        // Set to -1 here and then replaced with 2 by invalidateAll below.
        dirtyFlags = -1L;

        ((LinearLayoutCompat) objArr[0]).setTag(null);
        rightIcon = (AppCompatImageView) objArr[1];
        rightIcon.setTag(null);
        labelView.setTag(null);
        leftIcon.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Any variant other than 0 takes the default branch, not only 1.
        switch (variant) {
            case 0: {
                int iconColor = 0;
                int subColor = 0;
                long flags = 0;
                Drawable label = null;
                Drawable icon0 = null;

                synchronized (this) {
                    flags = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }

                final ThemeSwitcher theme = this.theme;
                long dirtyFlags0 = (flags & 3L);

                // A null theme leaves both drawables null and both colors 0, and those values then
                // clear the icons and zero the text color.
                if (dirtyFlags0 != 0L) {
                    if (theme != null) {
                        label = theme.loadDrawable(2131165514);
                        subColor = theme.resolveColor(2131034233);
                        iconColor = theme.resolveColor(2131034190);
                        icon0 = theme.loadDrawable(2131165584);
                    }
                }

                if ((flags & 3) != 0) {
                    rightIcon.setImageDrawable(icon0);
                    labelView.setTextColor(subColor);
                    leftIcon.setImageDrawable(label);
                    // Only variant 0 sets tint lists, and only on API 21 or later. The right icon
                    // takes the label's color, and the left icon takes its own resolved color.
                    if (ViewDataBinding.SDK_INT >= 21) {
                        rightIcon.setImageTintList(ColorStateList.valueOf(subColor));
                        leftIcon.setImageTintList(ColorStateList.valueOf(iconColor));
                    }
                }
                return;
            }
            default: {
                int subColor = 0;
                long flags = 0;
                Drawable label = null;
                Drawable icon0 = null;

                synchronized (this) {
                    flags = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }

                final ThemeSwitcher theme = this.theme;
                long dirtyFlags0 = (flags & 3L);

                if (dirtyFlags0 != 0L) {
                    if (theme != null) {
                        label = theme.loadDrawable(2131165513);
                        icon0 = theme.loadDrawable(2131165599);
                        subColor = theme.resolveColor(2131034233);
                    }
                }

                // The locals go to the opposite icons from variant 0: label goes to rightIcon and
                // icon0 to leftIcon, and neither icon is tinted.
                if ((flags & 3) != 0) {
                    leftIcon.setImageDrawable(icon0);
                    labelView.setTextColor(subColor);
                    rightIcon.setImageDrawable(label);
                }
                return;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Leaves dirtyFlags at 0 and calls neither setRootTag nor invalidateAll, so the first binding
     * pass only follows setVariable or invalidateAll.
     */
    public TabIconBinding(DataBindingComponent component, View view, AppCompatImageView leftView, TextView label,
                          AppCompatImageView icon) {
        super(component, view, 1);
        variant = 1;

        leftIcon = leftView;
        labelView = label;
        rightIcon = icon;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        ThemeSwitcher theme = (ThemeSwitcher) object;

        if (localFieldId != 0) {
            return false;
        } else {
            boolean changed = false;
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
            return changed;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // variableId is not checked; any call stores the object as the theme, observes it in slot
        // 0 and returns true.
        ThemeSwitcher theme = (ThemeSwitcher) object;
        updateRegistration(0, theme);
        this.theme = theme;
        synchronized (this) {
            dirtyFlags |= 1L;
        }

        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }
}
