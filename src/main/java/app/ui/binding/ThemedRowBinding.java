/*
 * Applies ThemeSwitcher colors and drawables to row views, with the variant given at construction
 * choosing how mapBindings' slots are cast into the shared fields and which branch every
 * overridden method runs. titleView and nameView are always TextViews. iconView and extraView are
 * typed as View and hold a ProgressBar, image, TextView, LinearLayoutCompat or ConstraintLayout
 * depending on the variant, so executeBindings casts them back per branch. setVariable and
 * onFieldChange set dirty bit 1 and invalidateAll sets bit 2, and executeBindings consumes both
 * under the object lock before applying values.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;


import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.BrowserName;

// One binding class serves four row layouts; variant selects which one.
public final class ThemedRowBinding extends ViewDataBinding {
    // variables
    public ThemeSwitcher mModel;
    /**
     * Every method switches on it: 0, 1 and 2 have their own branches, and any other value,
     * including 3, runs the default branch. The mapping constructor stores 0 for anything outside
     * 1 to 3.
     */
    public int variant;
    // views
    public LinearLayoutCompat container;
    /**
     * Final, so each constructor branch must assign it exactly once; its slot differs per variant.
     */
    public final TextView titleView;
    /**
     * Its concrete type depends on the variant: ProgressBar for 0, AppCompatImageView for 1,
     * TextView for 2 and LinearLayoutCompat for 3.
     */
    public View iconView;
    /**
     * Final like titleView; in variant 1 it holds a BrowserName, and elsewhere it is cast only as
     * a TextView.
     */
    public final TextView nameView;
    // values
    public long mDirtyFlags;
    /**
     * A ConstraintLayout in variant 0, a View in variants 1 and 3 and a TextView in variant 2;
     * executeBindings relies on these types.
     */
    public View extraView;

    public ThemedRowBinding(View root, int variant) {
        // Variant 3's layout yields a 5-slot array and all others 6, so the variant 3 branch below
        // must not read slot 5.
        this(root, variant, ViewDataBinding.mapBindings(null, root, variant == 3 ? 5 : 6, null, null));
    }

    private ThemedRowBinding(View root, int variant, Object[] bindings) {
        super(null, root, 1);
        // Each case is a slot table for one layout: the casts must match the view types at those
        // slots, or the constructor throws ClassCastException.
        switch (variant) {
            // Variant 1: slot 0 is the root, 1 the name (BrowserName), 2 the title, 3 the
            // container, 4 the icon image and 5 the extra view.
            case 1:
                this.variant = 1;
                this.container = (LinearLayoutCompat) bindings[3];
                this.mDirtyFlags = -1L;
                ((LinearLayoutCompat) bindings[0]).setTag(null);
                this.nameView = (BrowserName) bindings[1];
                this.nameView.setTag(null);
                this.titleView = (TextView) bindings[2];
                this.titleView.setTag(null);
                this.iconView = (AppCompatImageView) bindings[4];
                this.iconView.setTag(null);
                this.extraView = (View) bindings[5];
                this.extraView.setTag(null);
                this.container.setTag(null);
                break;
            // Variant 2: slot 0 is the root, 1 the container, 2 the icon TextView, 3 the title, 4
            // the name and 5 the extra TextView.
            case 2:
                this.variant = 2;
                this.titleView = (TextView) bindings[3];
                this.nameView = (TextView) bindings[4];
                this.mDirtyFlags = -1L;
                this.titleView.setTag(null);
                ((LinearLayoutCompat) bindings[0]).setTag(null);
                this.container = (LinearLayoutCompat) bindings[1];
                this.container.setTag(null);
                this.iconView = (TextView) bindings[2];
                this.iconView.setTag(null);
                this.extraView = (TextView) bindings[5];
                this.extraView.setTag(null);
                this.nameView.setTag(null);
                break;
            // Variant 3: slot 0 is the container itself, 1 the LinearLayoutCompat icon, 2 the
            // title, 3 the extra view and 4 the name; slot 5 does not exist.
            case 3:
                this.variant = 3;
                this.titleView = (TextView) bindings[2];
                this.nameView = (TextView) bindings[4];
                this.mDirtyFlags = -1L;
                this.titleView.setTag(null);
                this.nameView.setTag(null);
                this.container = (LinearLayoutCompat) bindings[0];
                this.container.setTag(null);
                this.iconView = (LinearLayoutCompat) bindings[1];
                this.iconView.setTag(null);
                this.extraView = (View) bindings[3];
                this.extraView.setTag(null);
                break;
            // Variant 0 and any unknown value, for example 7, which maps 6 slots and is stored as
            // 0: slot 0 is the root, 1 the container, 2 the extra ConstraintLayout, 3 the
            // ProgressBar, 4 the name and 5 the title.
            default:
                this.variant = 0;
                this.container = (LinearLayoutCompat) bindings[1];
                this.titleView = (TextView) bindings[5];
                this.iconView = (ProgressBar) bindings[3];
                this.nameView = (TextView) bindings[4];
                this.mDirtyFlags = -1L;
                this.container.setTag(null);
                this.titleView.setTag(null);
                ((ProgressBar) this.iconView).setTag(null);
                this.nameView.setTag(null);
                ((LinearLayoutCompat) bindings[0]).setTag(null);
                this.extraView = (ConstraintLayout) bindings[2];
                this.extraView.setTag(null);
                break;
        }
        // Ties this binding to the root, then sets flag 2 and queues the first pass, which styles
        // the views even before a theme arrives.
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Takes the title and name views from the caller and stores variant unchanged; it maps no
     * views, sets no root tag and does not invalidate, so mDirtyFlags starts at 0 and container,
     * iconView and extraView stay null.
     */
    public ThemedRowBinding(DataBindingComponent bindingComponent, View root, TextView titleView, TextView nameView, int variant) {
        super(bindingComponent, root, 1);
        this.variant = variant;
        this.titleView = titleView;
        this.nameView = nameView;
    }

    @Override
    public final void executeBindings() {
        switch (variant) {
            case 0: {
                long dirtyFlags;
                // Snapshot and clear under the lock; a change marked during this pass stays set
                // for the next one.
                synchronized (this) {
                    dirtyFlags = mDirtyFlags;
                    mDirtyFlags = 0L;
                }
                ThemeSwitcher model = mModel;
                // Bit 1 (theme set or changed) or bit 2 (invalidateAll) triggers an update; for
                // example, flags 1 give changed 1, while flags 0 skip all setters.
                long changed = dirtyFlags & 3L;
                int progressColor;
                int secondaryTextColor;
                Drawable containerBackground;
                int primaryTextColor;
                Drawable rowBackground;
                // With no theme, all colors stay 0 and all drawables null, and they are still
                // pushed to the views.
                if (changed != 0L && model != null) {
                    progressColor = model.resolveColor(2131034189);
                    secondaryTextColor = model.resolveColor(2131034233);
                    containerBackground = model.loadDrawable(2131165323);
                    primaryTextColor = model.resolveColor(2131034190);
                    rowBackground = model.loadDrawable(2131165346);
                } else {
                    containerBackground = null;
                    progressColor = 0;
                    secondaryTextColor = 0;
                    primaryTextColor = 0;
                    rowBackground = null;
                }
                if (changed != 0L) {
                    // Variant 0 gives backgrounds to both the container and the ConstraintLayout
                    // in slot 2; the title takes the primary color and the name the secondary one.
                    ThemeSwitcher.applyBackground(this.container, containerBackground);
                    this.titleView.setTextColor(primaryTextColor);
                    this.nameView.setTextColor(secondaryTextColor);
                    ThemeSwitcher.applyBackground((ConstraintLayout) this.extraView, rowBackground);
                    // setIndeterminateTintList exists only from API 21, so older platforms leave
                    // the ProgressBar's indeterminate drawable untinted.
                    if (ViewDataBinding.SDK_INT >= 21) {
                        ((ProgressBar) this.iconView).setIndeterminateTintList(ColorStateList.valueOf(progressColor));
                    }
                }
                return;
            }
            case 1: {
                long dirtyFlags;
                synchronized (this) {
                    dirtyFlags = mDirtyFlags;
                    mDirtyFlags = 0L;
                }
                ThemeSwitcher model = mModel;
                long changed = dirtyFlags & 3L;
                Drawable iconDrawable;
                int accentColor;
                int secondaryTextColor;
                Drawable containerBackground;
                int primaryTextColor;
                if (changed != 0L && model != null) {
                    iconDrawable = model.loadDrawable(2131165465);
                    accentColor = model.resolveColor(2131034209);
                    secondaryTextColor = model.resolveColor(2131034233);
                    containerBackground = model.loadDrawable(2131165348);
                    primaryTextColor = model.resolveColor(2131034190);
                } else {
                    iconDrawable = null;
                    accentColor = 0;
                    containerBackground = null;
                    secondaryTextColor = 0;
                    primaryTextColor = 0;
                }
                if (changed != 0L) {
                    ((BrowserName) this.nameView).setTextColor(secondaryTextColor);
                    this.titleView.setTextColor(primaryTextColor);
                    ((AppCompatImageView) this.iconView).setImageDrawable(iconDrawable);
                    ColorBindingAdapter.applyColor(this.extraView, accentColor);
                    // The background is set first and then, on API 21 and up, tinted with the same
                    // accent color given to the extra view.
                    ThemeSwitcher.applyBackground(this.container, containerBackground);
                    if (ViewDataBinding.SDK_INT >= 21) {
                        this.container.setBackgroundTintList(ColorStateList.valueOf(accentColor));
                    }
                }
                return;
            }
            case 2: {
                long dirtyFlags;
                synchronized (this) {
                    dirtyFlags = mDirtyFlags;
                    mDirtyFlags = 0L;
                }
                ThemeSwitcher model = mModel;
                long changed = dirtyFlags & 3L;
                int secondaryTextColor;
                int primaryTextColor;
                int backgroundColor;
                Drawable containerBackground;
                // Variant 2 reads backgroundColor straight from the theme rather than resolving an
                // id; the icon and name TextViews share the secondary color.
                if (changed != 0L && model != null) {
                    secondaryTextColor = model.resolveColor(2131034233);
                    primaryTextColor = model.resolveColor(2131034190);
                    backgroundColor = model.backgroundColor;
                    // The same drawable id serves as the row background in variant 0 and in the
                    // default branch.
                    containerBackground = model.loadDrawable(2131165346);
                } else {
                    secondaryTextColor = 0;
                    containerBackground = null;
                    primaryTextColor = 0;
                    backgroundColor = 0;
                }
                if (changed != 0L) {
                    this.titleView.setTextColor(backgroundColor);
                    ThemeSwitcher.applyBackground(this.container, containerBackground);
                    ((TextView) this.iconView).setTextColor(secondaryTextColor);
                    ((TextView) this.extraView).setTextColor(primaryTextColor);
                    this.nameView.setTextColor(secondaryTextColor);
                }
                return;
            }
            default: {
                long dirtyFlags;
                synchronized (this) {
                    dirtyFlags = mDirtyFlags;
                    mDirtyFlags = 0L;
                }
                ThemeSwitcher model = mModel;
                long changed = dirtyFlags & 3L;
                Drawable containerBackground;
                int accentColor;
                int secondaryTextColor;
                Drawable rowBackground;
                // The default branch serves variant 3, plus any value above 2 or below 0 stored by
                // the second constructor; title and name both take the secondary color.
                if (changed != 0L && model != null) {
                    containerBackground = model.loadDrawable(2131165373);
                    accentColor = model.resolveColor(2131034209);
                    secondaryTextColor = model.resolveColor(2131034233);
                    rowBackground = model.loadDrawable(2131165346);
                } else {
                    accentColor = 0;
                    containerBackground = null;
                    rowBackground = null;
                    secondaryTextColor = 0;
                }
                if (changed != 0L) {
                    this.titleView.setTextColor(secondaryTextColor);
                    this.nameView.setTextColor(secondaryTextColor);
                    ThemeSwitcher.applyBackground(this.container, containerBackground);
                    // In variant 3, iconView is the LinearLayoutCompat from slot 1, which receives
                    // the row background here.
                    ThemeSwitcher.applyBackground((LinearLayoutCompat) this.iconView, rowBackground);
                    ColorBindingAdapter.applyColor(this.extraView, accentColor);
                }
                return;
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // All branches answer alike: true while any dirty bit is set.
        switch (variant) {
            case 0: {
                boolean pending;
                synchronized (this) {
                    pending = mDirtyFlags != 0L;
                }
                return pending;
            }
            case 1: {
                boolean pending;
                synchronized (this) {
                    pending = mDirtyFlags != 0L;
                }
                return pending;
            }
            case 2: {
                boolean pending;
                synchronized (this) {
                    pending = mDirtyFlags != 0L;
                }
                return pending;
            }
            default: {
                boolean pending;
                synchronized (this) {
                    pending = mDirtyFlags != 0L;
                }
                return pending;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        // Each branch replaces the flags with 2 and queues a rebind; plain assignment drops bit 1,
        // which changes nothing because executeBindings tests both bits together.
        switch (variant) {
            case 0:
                synchronized (this) {
                    mDirtyFlags = 2L;
                }
                requestRebind();
                return;
            case 1:
                synchronized (this) {
                    mDirtyFlags = 2L;
                }
                requestRebind();
                return;
            case 2:
                synchronized (this) {
                    mDirtyFlags = 2L;
                }
                requestRebind();
                return;
            default:
                synchronized (this) {
                    mDirtyFlags = 2L;
                }
                requestRebind();
                return;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only registration slot 0, the theme, is watched: a change there sets bit 1, and
        // returning true lets ViewDataBinding schedule the rebind, while other slots return false.
        switch (variant) {
            case 0: {
                ThemeSwitcher model = (ThemeSwitcher) object;
                boolean handled;
                if (localFieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 1L;
                        handled = true;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 1: {
                ThemeSwitcher model = (ThemeSwitcher) object;
                boolean handled;
                if (localFieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 1L;
                        handled = true;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 2: {
                ThemeSwitcher model = (ThemeSwitcher) object;
                boolean handled;
                if (localFieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 1L;
                        handled = true;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            default: {
                ThemeSwitcher model = (ThemeSwitcher) object;
                boolean handled;
                if (localFieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 1L;
                        handled = true;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any variableId is taken as the theme; updateRegistration moves the listener from the old
        // theme to the new one, and null just drops it.
        switch (variant) {
            case 0: {
                ThemeSwitcher model = (ThemeSwitcher) variable;
                updateRegistration(0, model);
                this.mModel = model;
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                // Notifies this binding's own observers of property id 1 before the rebind is
                // queued.
                notifyPropertyChanged(1);
                requestRebind();
                // A value that is not a ThemeSwitcher fails the cast above; every other call
                // returns true.
                return true;
            }
            case 1: {
                ThemeSwitcher model = (ThemeSwitcher) variable;
                updateRegistration(0, model);
                this.mModel = model;
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                notifyPropertyChanged(1);
                requestRebind();
                return true;
            }
            case 2: {
                ThemeSwitcher model = (ThemeSwitcher) variable;
                updateRegistration(0, model);
                this.mModel = model;
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                notifyPropertyChanged(1);
                requestRebind();
                return true;
            }
            default: {
                ThemeSwitcher model = (ThemeSwitcher) variable;
                updateRegistration(0, model);
                this.mModel = model;
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                notifyPropertyChanged(1);
                requestRebind();
                return true;
            }
        }
    }
}
