/*
 * Binds a check-row layout to a ThemeSwitcher so that its text colours, icon, badge background and
 * checkbox tint follow the theme. The constructor maps the views once, clears their tags and calls
 * invalidateAll to schedule a first pass. setVariable and the theme's change callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object's lock and, when either bit is set, pushes every colour and drawable onto the
 * views.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;

public final class CheckItemBinding extends BaseRowBinding {
    /** The view the layout names badgeText (the merged base holds it too). */
    public final View badgeText;
    /** The view the layout names checkBox (the merged base holds it too). */
    public final View checkBox;
    /** The view the layout names valueText (the merged base holds it too). */
    public final View valueText;
    /** The layout's variable, the theme. */
    public ThemeSwitcher themeData;

    // View ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 7 of the bindings array receives the view with id checkContainer; the constructor
        // never reads bindings[7], so that view is located but not kept.
        sViewsWithIds.put(R.id.checkContainer, 7);
    }

    // Bit 0: theme changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    public final AppCompatImageView iconImage;
    public final TextView titleText;
    public final TextView summaryText;

    public CheckItemBinding(View rootView) {
        // mapBindings walks rootView and fills 8 slots: views carrying binding tags go to their
        // tag index, and views listed in sViewsWithIds go to the index given there.
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 8, null, sViewsWithIds));
    }

    private CheckItemBinding(View rootView, Object[] bindings) {
        super(null, rootView, (TextView) bindings[6], (AppCompatCheckBox) bindings[4], (TextView) bindings[3]);
        // The casts below require firstView and secondView to be TextViews and thirdView an
        // AppCompatCheckBox; any other mapping throws ClassCastException here.
        this.badgeText = (View) firstView;
        this.checkBox = (View) thirdView;
        this.valueText = (View) secondView;
        ((TextView) badgeText).setTag(null);
        ((AppCompatCheckBox) checkBox).setTag(null);
        ((TextView) valueText).setTag(null);
        // Each setTag(null) clears the tag mapBindings used to find the view, leaving the tag
        // free.
        iconImage = (AppCompatImageView) bindings[1];
        iconImage.setTag(null);
        titleText = (TextView) bindings[2];
        titleText.setTag(null);
        summaryText = (TextView) bindings[5];
        summaryText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // setRootTag links rootView back to this binding; invalidateAll comes after every field is
        // assigned, so the scheduled first pass can reach each view.
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, such as the initial -1 or the 2 set by invalidateAll, means
            // executeBindings still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 2 replaces a pending theme bit because the full-rebind bit
            // already makes the pass reapply everything.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, registered for the theme in setVariable, is the only local field handled; any
        // other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ThemeSwitcher) object);
        }
        return false;
    }
    /**
     * Every property change the theme reports sets bit 0 whatever its field id, and returning true
     * tells the caller a rebind is needed.
     */
    private boolean onChangeModel(ThemeSwitcher model) {
                    synchronized(this) {
                        this.mDirtyFlags |= 0x1L;
                    }
                    return true;
    }

    @Override
    public boolean setVariable(int variableId, Object model) {
        // updateRegistration moves the slot-0 listener from the old theme to the new one before
        // the field is replaced; variableId is not checked, so every id is treated as the theme.
        updateRegistration(0, (ThemeSwitcher) model);
        this.themeData = (ThemeSwitcher) model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is announced to this binding's own observers before the rebind is queued.
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so a change arriving while views are
        // updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeSwitcher model = themeData;

        Drawable modelDrawableRight = null;
        Drawable modelDrawableLeft = null;
        int modelColorPrimary = 0;
        int modelColorBackground = 0;
        int modelColorAccent = 0;

        // Mask 0x3 covers both bits: after a theme change the flags are 1 (1 & 3 = 1), after
        // invalidateAll 2 (2 & 3 = 2), and with neither set nothing happens.
        if ((dirtyFlags & 0x3L) != 0) {
                // With no theme the defaults stay: colour 0 is fully transparent and the drawables
                // are null, and the second block still writes them to every view.
                if (model != null) {
                    modelDrawableRight = model.loadDrawable(2131165864);
                    modelColorPrimary = model.resolveColor(2131034233);
                    modelDrawableLeft = model.loadDrawable(2131165313);
                    modelColorBackground = model.backgroundColor;
                    modelColorAccent = model.resolveColor(2131034157);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ThemeSwitcher.applyBackground((TextView) badgeText, modelDrawableLeft);
            ((TextView) valueText).setTextColor(modelColorPrimary);
            ((TextView) valueText).setHighlightColor(modelColorBackground);
            iconImage.setImageDrawable(modelDrawableRight);
            titleText.setTextColor(modelColorPrimary);
            summaryText.setTextColor(modelColorPrimary);
            // setButtonTintList exists only from API 21, so on older devices the checkbox keeps
            // its own tint.
            if (ViewDataBinding.SDK_INT >= 21) {
                ((AppCompatCheckBox) this.checkBox).setButtonTintList(ColorStateList.valueOf(modelColorAccent));
            }
        }
    }
}
