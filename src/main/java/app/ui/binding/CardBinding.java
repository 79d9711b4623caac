/*
 * Binds a card-style list item to a ThemeSwitcher so that its backgrounds, text colors, icon and
 * tint follow the current theme. The public constructor finds the layout's views with
 * ViewDataBinding.mapBindings, passes four of them to BaseListItemBinding and keeps two more as
 * fields. setVariable and onFieldChange only set bits in dirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits under the same lock and pushes the resolved
 * resources onto the views.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;

public final class CardBinding extends BaseListItemBinding {
    /** The view the layout names titleView (the merged base holds it too). */
    public final TextView titleView;
    /** The view the layout names subtitleView (the merged base holds it too). */
    public final View subtitleView;
    /**
     * Maps view ids that have no binding expression to their slot in the array that mapBindings
     * fills, here slots 6 and 7, which is why the array is sized 8.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.option_info_back, 6);
        sViewsWithIds.put(R.id.option_info_icon, 7);
    }

    public final LinearLayoutCompat container;
    public final AppCompatImageView icon;
    public CardBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 8, null, sViewsWithIds));
    }

    private CardBinding(View view, Object[] bindings) {
        // The ConstraintLayout in slot 1 becomes contentView, the LinearLayoutCompat in slot 4
        // becomes actionView, and the TextViews in slots 3 and 2 fill the base's two text fields;
        // a different view type in any slot makes the cast throw ClassCastException.
        super(null, view, ((ConstraintLayout)bindings[1]), ((TextView)bindings[3]), ((LinearLayoutCompat)bindings[4]), ((TextView)bindings[2]));
        this.titleView = primaryText;
        this.subtitleView = secondaryView;

        // All bits are set first, then invalidateAll at the end replaces them with 0x2, so a new
        // binding always has one full pass pending.
        dirtyFlags = -1L;

        ((ConstraintLayout)contentView).setTag(null);
        titleView.setTag(null);
        ((LinearLayoutCompat)actionView).setTag(null);
        ((TextView)subtitleView).setTag(null);
        container = (LinearLayoutCompat)bindings[0];
        container.setTag(null);
        icon = (AppCompatImageView)bindings[5];
        icon.setTag(null);

        // setRootTag attaches this binding to the root view; invalidateAll runs last so that the
        // first rebind sees every field already assigned.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Bit 0x1 marks a model change and bit 0x2 a full invalidation; executeBindings tests the mask
     * 0x3, so either bit redoes every view. Guarded by this object's monitor.
     */
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        final ThemeSwitcher model;
        int ColorPrimary = 0;
        int textColorSecondary = 0;
        Drawable background_capture = null;
        Drawable ic_play = null;
        Drawable background_rounded = null;
        Drawable background_ripple_capture = null;
        long dirtyFlags;
        // Snapshot and clear in one locked step, so a change flagged while the views are being
        // updated sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        model = this.model;

        if ((dirtyFlags & 0x3L) != 0) {
            // With no model the defaults are applied below: text color 0, which is fully
            // transparent, a tint of 0, and null passed to applyBackground and setImageDrawable.
            if (model != null) {
                ColorPrimary = model.resolveColor(2131034209);
                textColorSecondary = model.resolveColor(2131034233);
                background_capture = model.loadDrawable(2131165348);
                ic_play = model.loadDrawable(2131165564);
                background_rounded = model.loadDrawable(2131165346);
                background_ripple_capture = model.loadDrawable(2131165345);
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            ThemeSwitcher.applyBackground((ConstraintLayout)this.contentView, background_capture);
            this.titleView.setTextColor(textColorSecondary);
            ThemeSwitcher.applyBackground((LinearLayoutCompat)this.actionView, background_ripple_capture);
            ((TextView)this.subtitleView).setTextColor(textColorSecondary);
            ThemeSwitcher.applyBackground(this.container, background_rounded);
            this.icon.setImageDrawable(ic_play);
            // Background tint lists need API 21 (0x15); below that, only the drawable passed to
            // applyBackground is set on contentView.
            if (ViewDataBinding.SDK_INT >= 0x15) { ((ConstraintLayout)this.contentView).setBackgroundTintList(ColorStateList.valueOf(ColorPrimary)); }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) { return this.dirtyFlags != 0; }
    }

    @Override
    public final void invalidateAll() {
        // Overwrites rather than ORs, so a pending 0x1 is dropped; 0x2 alone already makes
        // executeBindings redo every view.
        synchronized(this) { this.dirtyFlags = 0x2L; }
        requestRebind();
    }

    /**
     * localFieldId is ignored because only one observable is registered, at slot 0 in setVariable;
     * any fieldId other than 0 returns false and schedules nothing.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        final ThemeSwitcher model = (ThemeSwitcher)object;
        boolean isChanged = false;
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized (this) {
                isChanged = true;
                this.dirtyFlags |= 0x1L;
            }
        }
        return isChanged;
    }

    /**
     * variableId is not checked, so any id stores the object as the model and returns true.
     * updateRegistration moves the change listener to the new model, and null leaves no model, so
     * the next pass applies the zero defaults.
     */
    @Override
    public final boolean setVariable(int variableId, Object object) {
        final ThemeSwitcher model = (ThemeSwitcher)object;
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies this binding's listeners that property 1 changed, then schedules
        // executeBindings rather than running it now.
        notifyPropertyChanged(1);
        this.requestRebind();
        return true;
    }
}
