/*
 * Themes a single TextView in one of several styles chosen by variant, which is fixed at
 * construction. The theme arrives through setVariable, which registers it as observer slot 0. That
 * call, or a change the theme reports, sets dirty bit 0, and invalidateAll sets bit 1.
 * executeBindings consumes the bits under the lock and, when any is set, applies the chosen style.
 * Only executeBindings differs by variant; the other overrides do the same thing in every branch.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

public final class LabelBinding extends ViewDataBinding
{
    /**
     * This starts at 0, and the constructor does not call invalidateAll, so nothing is pending
     * until setVariable, a theme change or invalidateAll sets a bit.
     */
    public long mDirtyFlags;

    public ThemeSwitcher theme;

    /* Selects how executeBindings themes the label. */
    public final int variant;

    public LabelBinding(DataBindingComponent component, View view, TextView textView, int variant)
    {
        // The third argument reserves one observable slot for the base class, which setVariable
        // fills with the theme at index 0.
        super(component, view, 1);
        this.variant = variant;
        this.labelView = textView;
    }

    @Override
    public final void executeBindings()
    {
        // Variants 0 and 1 color the text from the same resource, and 2 uses another. Variant 3
        // and every other value, negative ones included, fall to default, which also styles the
        // background.
        switch (this.variant)
        {
            case 0: {
                long flag = 0;
                // Each branch takes and zeroes the bits in one locked step, so a change made
                // during the pass is kept for the next one.
                synchronized(this)
                {
                    flag = this.mDirtyFlags;
                    this.mDirtyFlags = 0;
                }

                ThemeSwitcher theme = this.theme;

                long dirty = flag & 3;

                int text = 0;

                // Example: after invalidateAll, flag is 2 and dirty is 2, and with a theme set the
                // text color is resolved. With theme null the text is given color 0, which is
                // fully transparent.
                if (dirty != 0 && theme != null) {

                    text = theme.resolveColor(2131034233);

                }

                if (dirty != 0) {

                    this.labelView.setTextColor(text);

                }
                return;
            }
            case 1: {
                long flag = 0;
                synchronized(this)
                {
                    flag = this.mDirtyFlags;
                    this.mDirtyFlags = 0;
                }

                ThemeSwitcher theme = this.theme;

                long dirty = flag & 3;

                int text = 0;

                if (dirty != 0 && theme != null) {

                    text = theme.resolveColor(2131034233);

                }

                if (dirty != 0) {

                    this.labelView.setTextColor(text);

                }
                return;
            }
            case 2: {
                long flag = 0;
                synchronized(this)
                {
                    flag = this.mDirtyFlags;
                    this.mDirtyFlags = 0;
                }

                ThemeSwitcher theme = this.theme;

                long dirty = flag & 3;

                int tab = 0;

                if (dirty != 0 && theme != null) {

                    // This follows the same flow as variants 0 and 1, but with a different color
                    // resource.
                    tab = theme.resolveColor(2131034189);

                }

                if (dirty != 0) {

                    this.labelView.setTextColor(tab);

                }
                return;
            }
            default: {
                long flag = 0;
                synchronized(this)
                {
                    flag = this.mDirtyFlags;
                    this.mDirtyFlags = 0;
                }

                ThemeSwitcher theme = this.theme;

                long dirty = flag & 3;

                Drawable button = null;
                int text = 0;
                int background = 0;

                // The default style reads a background drawable, a resolved color and the theme's
                // backgroundColor field.
                if (dirty != 0 && theme != null) {

                    button = theme.loadDrawable(2131165366);
                    text = theme.resolveColor(2131034233);
                    background = theme.backgroundColor;

                }

                if (dirty != 0) {

                    // Unlike the other variants, the text color here is the theme's
                    // backgroundColor, while the resolved color becomes the background tint.
                    ThemeSwitcher.applyBackground(this.labelView, button);
                    this.labelView.setTextColor(background);

                    // Tint lists exist from API 21, so older devices get only the drawable and the
                    // text color.
                    if (SDK_INT >= 21) {
                        this.labelView.setBackgroundTintList(ColorStateList.valueOf(text));
                    }

                }
                return;
            }
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        // Returns true while any dirty bit remains, and all four branches check the same thing.
        switch (this.variant)
        {
            case 0: {
                synchronized(this) {
                    if (this.mDirtyFlags != 0)
                        return true;
                }

                return false;
            }
            case 1: {
                synchronized(this) {
                    if (this.mDirtyFlags != 0)
                        return true;
                }

                return false;
            }
            case 2: {
                synchronized(this) {
                    if (this.mDirtyFlags != 0)
                        return true;
                }

                return false;
            }
            default: {
                synchronized(this) {
                    if (this.mDirtyFlags != 0)
                        return true;
                }

                return false;
            }
        }
    }

    @Override
    public final void invalidateAll()
    {
        // Assigning 2 drops bit 0, which changes nothing since executeBindings acts on any nonzero
        // low bit. requestRebind follows the flag write so that the scheduled pass sees it.
        switch (this.variant)
        {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags = 2;
                }

                requestRebind();
                return;
            case 1:
                synchronized(this) {
                    this.mDirtyFlags = 2;
                }

                requestRebind();
                return;
            case 2:
                synchronized(this) {
                    this.mDirtyFlags = 2;
                }

                requestRebind();
                return;
            default:
                synchronized(this) {
                    this.mDirtyFlags = 2;
                }

                requestRebind();
                return;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (this.variant)
        {
            case 0: {
                ThemeSwitcher value = (ThemeSwitcher)object;

                // Slot 0 is the theme. A change it reports sets bit 0, and returning true asks for
                // a rebind; other slot ids return false.
                if (localFieldId == 0) {
                    synchronized(this) {

                        this.mDirtyFlags |= 1L;

                    }

                    return true;
                }

                return false;
            }
            case 1: {
                ThemeSwitcher value = (ThemeSwitcher)object;

                if (localFieldId == 0) {
                    synchronized(this) {

                        this.mDirtyFlags |= 1L;

                    }

                    return true;
                }

                return false;
            }
            case 2: {
                ThemeSwitcher value = (ThemeSwitcher)object;

                if (localFieldId == 0) {
                    synchronized(this) {

                        this.mDirtyFlags |= 1L;

                    }

                    return true;
                }

                return false;
            }
            default: {
                ThemeSwitcher value = (ThemeSwitcher)object;

                if (localFieldId == 0) {
                    synchronized(this) {

                        this.mDirtyFlags |= 1L;

                    }

                    return true;
                }

                return false;
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value)
    {
        // variableId is ignored in every branch. The value is taken as the theme, and a value that
        // is not a ThemeSwitcher throws ClassCastException before anything changes.
        switch (this.variant)
        {
            case 0: {
                ThemeSwitcher theme = (ThemeSwitcher) value;
                // Moves observer slot 0 to the new theme so that onFieldChange hears its changes
                // from now on.
                updateRegistration(0, theme);
                this.theme = theme;

                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                notifyPropertyChanged(1);
                requestRebind();
                return true;
            }
            case 1: {
                ThemeSwitcher theme = (ThemeSwitcher) value;
                updateRegistration(0, theme);
                this.theme = theme;

                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                notifyPropertyChanged(1);
                requestRebind();
                return true;
            }
            case 2: {
                ThemeSwitcher theme = (ThemeSwitcher) value;
                updateRegistration(0, theme);
                this.theme = theme;

                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                notifyPropertyChanged(1);
                requestRebind();
                return true;
            }
            default: {
                ThemeSwitcher theme = (ThemeSwitcher) value;
                updateRegistration(0, theme);
                this.theme = theme;

                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                notifyPropertyChanged(1);
                requestRebind();
                return true;
            }
        }
    }

    /**
     * Set once by the constructor; every variant styles only this view.
     */
    public final TextView labelView;
}
