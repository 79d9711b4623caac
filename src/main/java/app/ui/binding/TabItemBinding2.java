/*
 * Applies the theme to a layout of header, upper, middle and lower sections: two text colours, a
 * header icon tint, a layout colour, and backgrounds for the header and two dividers. The
 * constructor maps eighteen slots, passes nine views to the superclass, keeps eight here, clears
 * their tags and schedules a first pass. setVariable and theme change callbacks set bits in
 * mDirtyFlags; executeBindings takes and clears them under the lock and, when bit 0 or 1 is set,
 * reapplies every value.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;

public final class TabItemBinding2 extends TabItemBinding1 {

    // View ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 17 receives the view with id line_2; the constructor never reads it.
        sViewsWithIds.put(R.id.line_2, 17);
    }

    // Bit 0: theme changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    public final TextView headerTitle;
    public final LinearLayoutCompat rootLayout;
    public final TextView middleDetail;
    public final View lowerDivider;
    public final TextView lowerDetail;
    public final View upperDivider;
    public final LinearLayoutCompat upperLayout;
    public final TextView upperSummary;

    public TabItemBinding2(View rootView) {
        // Eighteen slots, indices 0 to 17: tagged views take their tag index and line_2 takes 17.
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 18, null, sViewsWithIds));
    }

    private TabItemBinding2(View rootView, Object[] bindings) {
        // The superclass gets slots 2, 10, 11, 3, 4, 5, 7, 14 and 15 in that order with the casts
        // shown; slots 0, 1, 6, 8, 9, 12, 13 and 16 become fields of this class.
        super(null, rootView, (TextView) bindings[2], (TextView) bindings[10], (TextView) bindings[11],
                (LinearLayoutCompat) bindings[3], (AppCompatImageView) bindings[4], (TextView) bindings[5],
                (TextView) bindings[7], (TextView) bindings[14], (TextView) bindings[15]);
        // Superclass views are untagged here and after the local fields, some through casts that
        // must match the types passed above.
        headerSubtitle.setTag(null);
        middleTitle.setTag(null);
        ((TextView) middleSummary).setTag(null);
        // rootLayout is slot 0, the root; from API 21 it is tinted with the same colour that
        // applyLayoutColor gives upperLayout.
        rootLayout = (LinearLayoutCompat) bindings[0];
        rootLayout.setTag(null);
        headerTitle = (TextView) bindings[1];
        headerTitle.setTag(null);
        middleDetail = (TextView) bindings[12];
        middleDetail.setTag(null);
        // Both dividers receive the same drawable instance as their background in executeBindings.
        lowerDivider = (View) bindings[13];
        lowerDivider.setTag(null);
        lowerDetail = (TextView) bindings[16];
        lowerDetail.setTag(null);
        upperLayout = (LinearLayoutCompat) bindings[6];
        upperLayout.setTag(null);
        upperSummary = (TextView) bindings[8];
        upperSummary.setTag(null);
        upperDivider = (View) bindings[9];
        upperDivider.setTag(null);
        ((LinearLayoutCompat) headerLayout).setTag(null);
        ((AppCompatImageView) headerIcon).setTag(null);
        ((TextView) headerLabel).setTag(null);
        ((TextView) upperTitle).setTag(null);
        ((TextView) lowerTitle).setTag(null);
        ((TextView) lowerSummary).setTag(null);
        // invalidateAll comes after every field is set, so the scheduled pass can reach each view.
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // -1 at start, 2 after invalidateAll, 1 after a theme change; any nonzero value means
            // a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2 overwrites a pending bit 0; the full-rebind bit already makes the pass reapply all
            // values.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the theme from setVariable, is watched; every property change on it sets
        // bit 0 regardless of fieldId.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ThemeSwitcher) object);
        }
        return false;
    }
    private boolean onChangeModel(ThemeSwitcher model) {
                    synchronized(this) {
                        this.mDirtyFlags |= 0x1L;
                    }
                    return true;
    }

    @Override
    public boolean setVariable(int variableId, Object model) {
        // Moves the slot-0 listener to the new theme before storing it; variableId is not checked.
        updateRegistration(0, (ThemeSwitcher) model);
        this.themeData = (ThemeSwitcher) model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock so bits set while views are updated trigger another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeSwitcher model = themeData;

        int modelColorTab = 0;
        int modelColorBackground = 0;
        int modelColorIcon = 0;
        Drawable modelDrawableDivider = null;
        int modelColorSecondary = 0;
        Drawable modelDrawableBadge = null;

        // Either bit passes the 0x3 mask: a theme change gives 1 & 3 = 1, a full rebind 2 & 3 = 2.
        if ((dirtyFlags & 0x3L) != 0) {
                // With no theme every colour stays 0, fully transparent, and both drawables null,
                // and all of them are still applied below.
                if (model != null) {
                    modelColorTab = model.resolveColor(2131034209);
                    modelColorBackground = model.resolveColor(2131034189);
                    modelColorIcon = model.resolveColor(2131034190);
                    modelDrawableDivider = model.loadDrawable(2131165353);
                    modelDrawableBadge = model.loadDrawable(2131165372);
                    modelColorSecondary = model.resolveColor(2131034233);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Header and section titles take modelColorSecondary; summaries and details take
            // modelColorIcon.
            this.headerSubtitle.setTextColor(modelColorSecondary);
            this.middleTitle.setTextColor(modelColorSecondary);
            ((TextView) middleSummary).setTextColor(modelColorIcon);
            this.headerTitle.setTextColor(modelColorSecondary);
            this.middleDetail.setTextColor(modelColorIcon);
            ThemeSwitcher.applyBackground(lowerDivider, modelDrawableBadge);
            this.lowerDetail.setTextColor(modelColorIcon);
            // ColorBindingAdapter.applyLayoutColor takes the colour first and the layout second,
            // the reverse of applyBackground's order.
            ColorBindingAdapter.applyLayoutColor(modelColorTab, upperLayout);
            this.upperSummary.setTextColor(modelColorIcon);
            ThemeSwitcher.applyBackground(upperDivider, modelDrawableBadge);
            ThemeSwitcher.applyBackground((LinearLayoutCompat) headerLayout, modelDrawableDivider);
            ((TextView) headerLabel).setTextColor(modelColorSecondary);
            ((TextView) upperTitle).setTextColor(modelColorSecondary);
            ((TextView) lowerTitle).setTextColor(modelColorSecondary);
            ((TextView) lowerSummary).setTextColor(modelColorIcon);
            // Tint lists need API 21; older devices leave the root background and the header icon
            // without a tint.
            if (ViewDataBinding.SDK_INT >= 21) {
                this.rootLayout.setBackgroundTintList(ColorStateList.valueOf(modelColorTab));
                ((AppCompatImageView) this.headerIcon).setImageTintList(ColorStateList.valueOf(modelColorBackground));
            }
        }
    }
}
