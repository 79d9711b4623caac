/*
 * One binding class serves three layouts, chosen by variant, and recolors each from a
 * ThemeSwitcher. The view constructor maps four slots, or five for variant 2, picks the primary
 * view and the label by variant, fills container and secondaryView, and schedules a first pass.
 * executeBindings branches on variant. Variant 0 colors two texts, sets two backgrounds and tints
 * the container. Variant 1 tints an image, sets two backgrounds and sets the label color. Any
 * other variant sets one background and three text colors. All variants share the dirty-bit
 * handling and the theme registered in local field slot 0.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

public final class ThemedViewBinding extends ViewDataBinding {

    public ThemeSwitcher theme;
    // Selects which of the three layouts this binding serves
    public int variant;
    /**
     * Bit 1 marks a theme change and bit 2 a full invalidation.
     */
    public long mDirtyFlags;
    /**
     * Filled only by the view constructor, from slot 1 for variant 2 and from slot 0 otherwise.
     */
    public LinearLayoutCompat container;
    /**
     * Filled only by the view constructor. For variant 2 it is a TextView from slot 4, and
     * otherwise a LinearLayoutCompat from slot 1; executeBindings casts it to match.
     */
    public View secondaryView;
    public final View primaryView;
    public final TextView label;

    public ThemedViewBinding(View view, int i) {
        // Variant 2 layouts carry five bound views and the others four. No id table is passed, so
        // every slot comes from binding tags.
        this(view, i, ViewDataBinding.mapBindings(null, view, i == 2 ? 5 : 4, null, null));
    }

    // Picks the bound views out of the mapped array for the given variant
    private ThemedViewBinding(View view, int i, Object[] os) {
        // For variant 1, the image in slot 2 is the primary view and the text in slot 3 is the
        // label. For every other variant, slot 3 is the primary view and slot 2 the label.
        this(null, view, i == 1 ? (AppCompatImageView) os[2] : (TextView) os[3],
                i == 1 ? (AppCompatTextView) os[3] : (TextView) os[2], i);
        // Set after the delegated constructor, which sets no bits. invalidateAll below then
        // replaces this value with 2.
        mDirtyFlags = -1L;
        switch (i) {
            // Variant 2 has a root layout in slot 0 and the container in slot 1. Variants 0 and 1
            // use slot 0 as the container and slot 1 as secondaryView.
            case 2:
                ((LinearLayoutCompat) os[0]).setTag(null);
                container = (LinearLayoutCompat) os[1];
                container.setTag(null);
                label.setTag(null);
                secondaryView = (TextView) os[4];
                secondaryView.setTag(null);
                primaryView.setTag(null);
                break;
            default:
                primaryView.setTag(null);
                container = (LinearLayoutCompat) os[0];
                container.setTag(null);
                secondaryView = (LinearLayoutCompat) os[1];
                secondaryView.setTag(null);
                label.setTag(null);
                break;
        }
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Reserves one local field slot for the theme. It sets no dirty bit and leaves container and
     * secondaryView unset.
     */
    public ThemedViewBinding(DataBindingComponent component, View root, View primaryView, TextView label, int variant) {
        super(component, root, 1);
        this.variant = variant;
        this.primaryView = primaryView;
        this.label = label;
    }

    @Override
    public final void executeBindings() {
        switch (variant) {
            case 0: {
                long flags;
                // Each branch takes and clears the flags under the lock, so a change marked during
                // the pass waits for the next one.
                synchronized (this) {
                    flags = mDirtyFlags;
                    mDirtyFlags = 0L;
                }
                ThemeSwitcher currentTheme = theme;
                long changed = flags & 3L;
                int tintColor;
                int labelColor;
                Drawable containerBackground;
                int primaryColor;
                Drawable secondaryBackground;
                // A null theme gives null drawables and 0 colors. These are still applied when bit
                // 1 or 2 is set.
                if (changed != 0L && currentTheme != null) {
                    tintColor = currentTheme.resolveColor(2131034209);
                    labelColor = currentTheme.resolveColor(2131034233);
                    containerBackground = currentTheme.loadDrawable(2131165315);
                    primaryColor = currentTheme.resolveColor(2131034190);
                    secondaryBackground = currentTheme.loadDrawable(2131165346);
                } else {
                    containerBackground = null;
                    tintColor = 0;
                    labelColor = 0;
                    primaryColor = 0;
                    secondaryBackground = null;
                }
                if (changed != 0L) {
                    ((TextView) primaryView).setTextColor(primaryColor);
                    ThemeSwitcher.applyBackground(container, containerBackground);
                    ThemeSwitcher.applyBackground((LinearLayoutCompat) secondaryView, secondaryBackground);
                    label.setTextColor(labelColor);
                    // Below API 21 the container keeps its background untinted.
                    if (ViewDataBinding.SDK_INT >= 21) {
                        container.setBackgroundTintList(ColorStateList.valueOf(tintColor));
                    }
                }
                return;
            }
            case 1: {
                long flags;
                synchronized (this) {
                    flags = mDirtyFlags;
                    mDirtyFlags = 0L;
                }
                ThemeSwitcher currentTheme = theme;
                long changed = flags & 3L;
                int tintColor;
                Drawable containerBackground;
                int labelColor;
                Drawable secondaryBackground;
                if (changed != 0L && currentTheme != null) {
                    tintColor = currentTheme.resolveColor(2131034189);
                    containerBackground = currentTheme.loadDrawable(2131165339);
                    labelColor = currentTheme.resolveColor(2131034233);
                    secondaryBackground = currentTheme.loadDrawable(2131165346);
                } else {
                    containerBackground = null;
                    tintColor = 0;
                    labelColor = 0;
                    secondaryBackground = null;
                }
                if (changed != 0L) {
                    // Only the image tint needs API 21. The backgrounds and the label color are
                    // set on every version.
                    if (ViewDataBinding.SDK_INT >= 21) {
                        ((AppCompatImageView) primaryView).setImageTintList(ColorStateList.valueOf(tintColor));
                    }
                    ThemeSwitcher.applyBackground(container, containerBackground);
                    ThemeSwitcher.applyBackground((LinearLayoutCompat) secondaryView, secondaryBackground);
                    ((AppCompatTextView) label).setTextColor(labelColor);
                }
                return;
            }
            default: {
                long flags;
                synchronized (this) {
                    flags = mDirtyFlags;
                    mDirtyFlags = 0L;
                }
                ThemeSwitcher currentTheme = theme;
                long changed = flags & 3L;
                int textColor;
                int secondaryColor;
                Drawable containerBackground;
                if (changed != 0L && currentTheme != null) {
                    textColor = currentTheme.resolveColor(2131034233);
                    secondaryColor = currentTheme.resolveColor(2131034190);
                    containerBackground = currentTheme.loadDrawable(2131165346);
                } else {
                    textColor = 0;
                    containerBackground = null;
                    secondaryColor = 0;
                }
                // textColor is applied to both the label and the primary view, so those two texts
                // always share one color, while secondaryView gets its own.
                if (changed != 0L) {
                    ThemeSwitcher.applyBackground(container, containerBackground);
                    label.setTextColor(textColor);
                    ((TextView) secondaryView).setTextColor(secondaryColor);
                    ((TextView) primaryView).setTextColor(textColor);
                }
                return;
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int i) {
        ThemeSwitcher value = (ThemeSwitcher) object;
        // Only a last argument of 0 sets bit 1 and returns true, which schedules a rebind.
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        ThemeSwitcher value = (ThemeSwitcher) object;
        // Registers the theme in slot 0, the one slot granted by the super call, so its change
        // notices reach onFieldChange.
        updateRegistration(0, value);
        theme = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }
}
