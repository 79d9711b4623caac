/*
 * Themes a sheet layout built around a SheetMain, with two texts and a status view, from a
 * ThemeSwitcher. mapBindings fills 6 slots: four views go to BaseSheetBinding2, slot 4 is kept as
 * statusView and slot 5 is the id-only back_top_complete view. setVariable and onFieldChange only
 * mark dirty bits and request a rebind. executeBindings later clears them and applies text colors,
 * a color on statusView, and the SheetMain's background and tint.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;


import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.SheetMain;

public final class SheetBinding5 extends BaseSheetBinding2 {
    /** The view the layout names sheetView (the merged base holds it too). */
    public final SheetMain sheetView;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_top_complete, 5);
    }

    public final View statusView;
    public SheetBinding5(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds));
    }

    private SheetBinding5(View view, Object[] bindings) {
        // The TextViews in slots 3 and 2, the SheetMain in slot 1 and the root ConstraintLayout in
        // slot 0 go to the base; the SheetMain is then exposed again as sheetView.
        super(null, view, ((TextView)bindings[3]), ((SheetMain)bindings[1]), ((ConstraintLayout)bindings[0]), ((TextView)bindings[2]));
        this.sheetView = sheetMain;

        // invalidateAll at the end narrows this to 0x2, leaving a single full pass pending.
        dirtyFlags = -1L;

        titleView.setTag(null);
        statusView = (View)bindings[4];
        statusView.setTag(null);
        sheetView.setTag(null);
        rootLayout.setTag(null);
        subtitleView.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        final ThemeSwitcher model;
        int textColorSecondary = 0;
        Drawable background_rounded_small = null;
        int backgroundColor = 0;
        int textColorMain = 0;
        int ColorPrimary = 0;
        long dirtyFlags;
        // Reading and clearing together under the lock keeps a concurrent setVariable from being
        // swallowed, because its bit lands after the clear.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        model = this.model;

        if ((dirtyFlags & 0x3L) != 0) {
            // With no model every color is 0 and the drawable null, so texts turn transparent and
            // the sheet loses its drawable on the next pass.
            if (model != null) {
                ColorPrimary = model.resolveColor(2131034209);
                textColorSecondary = model.resolveColor(2131034233);
                textColorMain = model.resolveColor(2131034190);
                background_rounded_small = model.loadDrawable(2131165358);
                backgroundColor = model.backgroundColor;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.titleView.setTextColor(textColorMain);
            ColorBindingAdapter.applyColor(this.statusView, ColorPrimary);
            ThemeSwitcher.applyBackground(this.sheetView, background_rounded_small);
            this.subtitleView.setTextColor(textColorSecondary);
            // Only the SheetMain is tinted, and only on API 21 (0x15) and up; the color is the
            // model's backgroundColor field rather than a resolved resource.
            if (ViewDataBinding.SDK_INT >= 0x15) { this.sheetView.setBackgroundTintList(ColorStateList.valueOf(backgroundColor)); }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) { return this.dirtyFlags != 0; }
    }

    @Override
    public final void invalidateAll() {
        // Assigns 0x2, replacing any pending bit; the 0x3 test in executeBindings treats it as a
        // full pass.
        synchronized(this) { this.dirtyFlags = 0x2L; }
        requestRebind();
    }

    /**
     * Only one observable is registered, at slot 0, so localFieldId is ignored; fieldIds other
     * than 0 return false.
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

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // Any variableId stores the object, re-registers the listener on it and returns true; a
        // non-ThemeSwitcher object throws ClassCastException.
        final ThemeSwitcher model = (ThemeSwitcher)object;
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        this.requestRebind();
        return true;
    }
}
