/*
 * Applies a ThemeSwitcher's colors and drawables to a list item's title, subtitle, layout, icon
 * and accent views. setVariable and onFieldChange set dirty bit 1 and invalidateAll sets bit 2,
 * and each path leads to a rebind. executeBindings then takes and clears mDirtyFlags under the
 * object lock, and it updates the views only when one of those bits was set.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;


import com.dortera.browser.core.ThemeSwitcher;

public final class ListItemBinding2 extends BaseListItemBinding {
    /** The view the layout names title (the merged base holds it too). */
    public final TextView title;
    /** The view the layout names subtitle (the merged base holds it too). */
    public final TextView subtitle;
    /** The view the layout names layout (the merged base holds it too). */
    public final ConstraintLayout layout;
    /** The view the layout names icon (the merged base holds it too). */
    public final AppCompatImageView icon;
    /** The layout's variable, the theme. */
    public ThemeSwitcher theme;
    /**
     * Maps a view id to its slot in the array that mapBindings fills, for views found by id rather
     * than by binding tag; one table serves every instance.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // values
    public long mDirtyFlags = -1L;
    // views
    public final View accentView;

    static {
        sViewsWithIds.put(2131296925, 6);
    }

    public ListItemBinding2(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private ListItemBinding2(View root, Object[] bindings) {
        // Slot 4 is the title, 3 the subtitle, 1 the layout and 2 the icon; if the layout puts
        // other view types at those slots, these casts throw.
        super(null, root, (TextView) bindings[4], (TextView) bindings[3], (ConstraintLayout) bindings[1], (AppCompatImageView) bindings[2]);
        // Read back from the base's fields, so each public field and its base counterpart name the
        // same view.
        this.title = primaryText;
        this.subtitle = (TextView) secondaryView;
        this.layout = (ConstraintLayout) contentView;
        this.icon = (AppCompatImageView) actionView;
        AppCompatImageView unboundIcon = (AppCompatImageView) bindings[6];
        // Clears the binding tags that mapBindings read; setRootTag below then attaches this
        // binding to the root.
        this.title.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.accentView = (View) bindings[5];
        this.accentView.setTag(null);
        this.subtitle.setTag(null);
        this.layout.setTag(null);
        this.icon.setTag(null);
        this.setRootTag(root);
        // Sets flag 2 and queues a rebind, so the first executeBindings styles the views even
        // before any theme is set.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset share the lock, so a bit set by another thread during binding
        // survives for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ThemeSwitcher model = theme;
        // Bit 1 marks a theme change and bit 2 a full invalidation; for example, right after
        // construction the flags are 2, changed is 2 and every view is updated.
        long changed = dirtyFlags & 3L;
        int accentColor;
        Drawable iconDrawable;
        int subtitleColor;
        Drawable layoutBackground;
        int titleColor;
        // With no theme the colors stay 0 and the drawables stay null, and these values are still
        // pushed to the views below.
        if (changed != 0L && model != null) {
            accentColor = model.resolveColor(2131034209);
            iconDrawable = model.loadDrawable(2131165711);
            subtitleColor = model.resolveColor(2131034233);
            layoutBackground = model.loadDrawable(2131165324);
            titleColor = model.resolveColor(2131034190);
        } else {
            iconDrawable = null;
            accentColor = 0;
            subtitleColor = 0;
            titleColor = 0;
            layoutBackground = null;
        }
        if (changed != 0L) {
            this.title.setTextColor(titleColor);
            ColorBindingAdapter.applyColor(this.accentView, accentColor);
            this.subtitle.setTextColor(subtitleColor);
            ThemeSwitcher.applyBackground(this.layout, layoutBackground);
            this.icon.setImageDrawable(iconDrawable);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        ThemeSwitcher model = (ThemeSwitcher) object;
        // Only registration slot 0, the theme, is watched; returning true lets ViewDataBinding
        // schedule the rebind, and other slots return false.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        ThemeSwitcher model = (ThemeSwitcher) variable;
        // Moves the change listener from the previous theme to this one, so its later changes
        // reach onFieldChange; null just drops the listener.
        updateRegistration(0, model);
        this.theme = model;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
        // Any variableId is accepted; a value that is not a ThemeSwitcher makes the cast above
        // throw ClassCastException.
        return true;
    }
}
