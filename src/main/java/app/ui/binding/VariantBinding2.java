/*
 * Themes one of three layouts through a single class, with variant choosing which concrete views
 * sit behind the container, content and label fields and which colors and drawables each gets. The
 * view-based constructor resolves a four-slot mapBindings array per variant, while the other
 * constructor takes ready views and an unchecked variant. executeBindings, invalidateAll,
 * setVariable and hasPendingBindings branch on variant, yet outside executeBindings every branch
 * runs the same code. setVariable and onFieldChange set bit 0, and executeBindings clears the bits
 * under the lock before writing to views.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.core.ThemeSwitcher;

public final class VariantBinding2 extends androidx.databinding.ViewDataBinding {

    public ThemeSwitcher theme;
    // Layout variant: selects which views back the container, content and label fields.
    public int variant;
    // Bit 0: theme changed; bit 1: full invalidation.
    public long dirtyFlags;
    /**
     * content is a LinearLayoutCompat in variant 1 and a TextView otherwise; executeBindings casts
     * it to match, as it does container.
     */
    public View content;
    public final TextView label;
    /**
     * container is a RecyclerView in variant 0, a LinearLayoutCompat in variant 1 and a TextView
     * in variant 2.
     */
    public final View container;

    /**
     * Stores variant unchecked, so the views passed must have the types executeBindings casts to
     * for that variant; any value other than 0 or 1 takes the TextView branch. dirtyFlags stays 0
     * and invalidateAll is not called.
     */
    public VariantBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, ViewGroup container, View content, TextView label, int variant) {
        super(bindingComponent, root, 1);
        this.variant = variant;
        this.container = container;
        this.content = content;
        this.label = label;
    }

    public VariantBinding2(View view, int variant) {
        super(null, view, 1);
        this.variant = variant;
        // Any variant other than 1 or 2 falls to the default case and is reset to 0, so new
        // VariantBinding2(view, 5) builds the RecyclerView layout.
        switch (variant) {
            case 1: {
                // Slot 0 is the enclosing LinearLayoutCompat in every variant; here slot 1 is the
                // label, 2 the container and 3 the content.
                Object[] bindings = androidx.databinding.ViewDataBinding.mapBindings(null, view, 4, null, null);
                LinearLayoutCompat container = (LinearLayoutCompat) bindings[2];
                TextView label = (TextView) bindings[1];
                // -1 marks every bit pending until invalidateAll below narrows the flags to 2.
                this.dirtyFlags = -1L;
                this.container = container;
                this.container.setTag(null);
                ((LinearLayoutCompat) bindings[0]).setTag(null);
                this.content = (LinearLayoutCompat) bindings[3];
                this.content.setTag(null);
                this.label = label;
                this.label.setTag(null);
                setRootTag(view);
                // invalidateAll queues a first pass that applies this variant's colors even before
                // a theme is set.
                invalidateAll();
                return;
            }
            case 2: {
                Object[] bindings = androidx.databinding.ViewDataBinding.mapBindings(null, view, 4, null, null);
                // The local names run opposite to the fields: slot 1 becomes label, slot 3 content
                // and slot 2 container.
                TextView content = (TextView) bindings[1];
                TextView container = (TextView) bindings[3];
                this.variant = 2;
                this.label = content;
                this.content = container;
                this.dirtyFlags = -1L;
                this.label.setTag(null);
                ((LinearLayoutCompat) bindings[0]).setTag(null);
                this.container = (TextView) bindings[2];
                this.container.setTag(null);
                ((TextView) this.content).setTag(null);
                setRootTag(view);
                invalidateAll();
                return;
            }
            default: {
                Object[] bindings = androidx.databinding.ViewDataBinding.mapBindings(null, view, 4, null, null);
                // The RecyclerView in slot 2 becomes container, slot 1 content and slot 3 label.
                RecyclerView recyclerView = (RecyclerView) bindings[2];
                TextView label = (TextView) bindings[3];
                this.variant = 0;
                this.dirtyFlags = -1L;
                this.container = recyclerView;
                this.container.setTag(null);
                ((LinearLayoutCompat) bindings[0]).setTag(null);
                this.content = (TextView) bindings[1];
                this.content.setTag(null);
                this.label = label;
                this.label.setTag(null);
                setRootTag(view);
                invalidateAll();
                return;
            }
        }
    }

    @Override
    public final void executeBindings() {
        switch (this.variant) {
            case 0: {
                long flags;
                synchronized(this) {
                    flags = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                ThemeSwitcher themeSwitcher = this.theme;
                // Nonzero after setVariable (1 & 3 = 1) or invalidateAll (2 & 3 = 2); with a null
                // theme the writes still run with 0 colors and null drawables.
                long themeDirty = flags & 3L;
                Drawable listBackground;
                int tintColor;
                int secondaryColor;
                Drawable labelBackground;
                int labelColor;
                if(themeDirty != 0L && themeSwitcher != null) {
                    listBackground = themeSwitcher.getDrawable(2131165314);
                    tintColor = themeSwitcher.getColor(2131034209);
                    secondaryColor = themeSwitcher.getColor(2131034233);
                    labelBackground = themeSwitcher.getDrawable(2131165316);
                    labelColor = themeSwitcher.getColor(2131034190);
                }
                else {
                    listBackground = null;
                    tintColor = 0;
                    labelBackground = null;
                    secondaryColor = 0;
                    labelColor = 0;
                }
                if(themeDirty != 0L) {
                    // The cast relies on variant 0 holding a RecyclerView in container, which the
                    // view-based constructor guarantees.
                    ThemeSwitcher.setBackground(((RecyclerView)this.container), listBackground);
                    ((TextView) this.content).setTextColor(secondaryColor);
                    ThemeSwitcher.setBackground(this.label, labelBackground);
                    this.label.setTextColor(labelColor);
                    // setBackgroundTintList needs API 21; below that the list and label keep
                    // untinted backgrounds.
                    if(androidx.databinding.ViewDataBinding.SDK_INT >= 21) {
                        ((RecyclerView)this.container).setBackgroundTintList(ColorStateList.valueOf(tintColor));
                        this.label.setBackgroundTintList(ColorStateList.valueOf(tintColor));
                    }
                }
                return;
            }
            // Variant 1 sets two backgrounds and one text color and applies no tint lists.
            case 1: {
                long flags;
                synchronized(this) {
                    flags = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                ThemeSwitcher themeSwitcher = this.theme;
                long themeDirty = flags & 3L;
                Drawable containerBackground;
                int labelColor;
                Drawable contentBackground;
                if(themeDirty != 0L && themeSwitcher != null) {
                    // A null theme leaves both backgrounds null and labelColor 0, still written
                    // below because themeDirty is nonzero.
                    containerBackground = themeSwitcher.getDrawable(2131165316);
                    labelColor = themeSwitcher.getColor(2131034190);
                    contentBackground = themeSwitcher.getDrawable(2131165346);
                }
                else {
                    containerBackground = null;
                    labelColor = 0;
                    contentBackground = null;
                }
                if(themeDirty != 0L) {
                    // Both casts rely on variant 1 holding LinearLayoutCompat views in container
                    // and content.
                    ThemeSwitcher.setBackground(((LinearLayoutCompat)this.container), containerBackground);
                    ThemeSwitcher.setBackground(((LinearLayoutCompat)this.content), contentBackground);
                    this.label.setTextColor(labelColor);
                }
                return;
            }
            // Handles variant 2 and, from the first constructor, any variant other than 0 or 1.
            default: {
                long flags;
                synchronized(this) {
                    flags = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                ThemeSwitcher themeSwitcher = this.theme;
                long themeDirty = flags & 3L;
                Drawable contentBackground;
                int tintColor;
                int secondaryColor;
                int textColor;
                if(themeDirty != 0L && themeSwitcher != null) {
                    contentBackground = themeSwitcher.getDrawable(2131165314);
                    tintColor = themeSwitcher.getColor(2131034209);
                    secondaryColor = themeSwitcher.getColor(2131034233);
                    textColor = themeSwitcher.getColor(2131034190);
                }
                else {
                    tintColor = 0;
                    contentBackground = null;
                    secondaryColor = 0;
                    textColor = 0;
                }
                if(themeDirty != 0L) {
                    // label and content both take secondaryColor while container takes textColor.
                    this.label.setTextColor(secondaryColor);
                    ((TextView) this.container).setTextColor(textColor);
                    ThemeSwitcher.setBackground(((TextView) this.content), contentBackground);
                    ((TextView) this.content).setTextColor(secondaryColor);
                    // Only content gets a tint, and only on API 21 and above.
                    if(androidx.databinding.ViewDataBinding.SDK_INT >= 21) {
                        ((TextView) this.content).setBackgroundTintList(ColorStateList.valueOf(tintColor));
                    }
                }
                return;
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Every branch answers the same question: is any dirty bit set.
            switch (this.variant) {
                case 0: {
                    return this.dirtyFlags != 0L;
                }
                case 1: {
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
        // Each branch sets the full-invalidation bit and requests a rebind, replacing any pending
        // bits; bit 1 alone makes the next pass rewrite every view.
        switch(this.variant) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags = 2L;
                }
                this.requestRebind();
                return;
            case 1:
                synchronized(this) {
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
        // Both paths are identical: only a third argument of 0 sets bit 0 and returns true.
        if(this.variant != 0) {
            if(i != 0) {
                return false;
            }
            synchronized(this) {
                this.dirtyFlags = 1L | this.dirtyFlags;
            }
            return true;
        }
        if(i != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags = 1L | this.dirtyFlags;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // The variant switch changes nothing here: each branch casts to ThemeSwitcher, so another
        // type throws ClassCastException, registers it as observed field 0, sets bit 0 and
        // requests a rebind.
        switch(this.variant) {
            case 0: {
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
            case 1: {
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
