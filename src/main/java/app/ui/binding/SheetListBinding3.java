/*
 * Themes a sheet that holds a title, divider, subtitle, icon and caption, using colors and
 * drawables from a ThemeSwitcher. The constructor maps eleven slots from the inflated view, gives
 * the sheet view and the root layout to the base class, keeps five more views as fields and
 * triggers a first pass. Theme changes only set dirtyFlags bits and request a rebind.
 * executeBindings consumes the bits and, when any low bit is set, writes every color, drawable and
 * tint in one go.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;


import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.SheetMain;

public final class SheetListBinding3 extends BaseSheetBinding3 {
    /** The view the layout names rootLayout (the merged base holds it too). */
    public final ConstraintLayout rootLayout;
    public static final SparseIntArray sViewsWithIds;
    // bit 0: theme changed, bit 1: full rebind requested
    public long dirtyFlags;
    public final TextView titleText;
    public final View divider;
    public final TextView subtitleText;
    public final AppCompatImageView iconImage;
    public final TextView captionText;


    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // Slots 7 to 10 are filled by id lookup rather than by binding tags.
        viewsWithIds.put(R.id.id_sheet_row, 7);
        viewsWithIds.put(R.id.id_list, 8);
        viewsWithIds.put(R.id.id_list_row, 9);
        viewsWithIds.put(R.id.id_sheet_list_layout, 10);
    }

    public SheetListBinding3(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 11, null, SheetListBinding3.sViewsWithIds));
    }

    private SheetListBinding3(View view, Object[] bindings) {
        // Slot 1 is the sheet view and slot 0 the root ConstraintLayout; the base keeps both,
        // which is why rootLayout copies sheetContainer next.
        super(null, view, ((SheetMain)bindings[1]), ((ConstraintLayout)bindings[0]));
        this.rootLayout = sheetContainer;
        this.dirtyFlags = -1;
        this.titleText = ((TextView)bindings[2]);
        this.titleText.setTag(null);
        this.divider = ((View)bindings[3]);
        this.divider.setTag(null);
        this.subtitleText = ((TextView)bindings[4]);
        this.subtitleText.setTag(null);
        this.iconImage = ((AppCompatImageView)bindings[5]);
        this.iconImage.setTag(null);
        this.captionText = ((TextView)bindings[6]);
        this.captionText.setTag(null);
        this.sheet.setTag(null);
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ThemeSwitcher theme = this.theme;
        Drawable iconDrawable = null;
        int dividerColor = 0;
        Drawable sheetBackground = null;
        int titleColor = 0;
        int secondaryColor = 0;
        int accentTint = 0;
        if(((3 & dirtyFlags) != 0) && (theme != null)) {
            iconDrawable = theme.loadDrawable(2131165466);
            dividerColor = theme.resolveColor(2131034209);
            sheetBackground = theme.loadDrawable(2131165358);
            titleColor = theme.resolveColor(2131034233);
            // One resolved color serves both the subtitle and the caption text.
            secondaryColor = theme.resolveColor(2131034190);
            // The tint for the sheet is the theme's backgroundColor field, not a resolved resource
            // color.
            accentTint = theme.backgroundColor;
        }

        if((dirtyFlags & 3) == 0) {
            return;
        }

        this.titleText.setTextColor(titleColor);
        ColorBindingAdapter.applyColor(this.divider, dividerColor);
        this.subtitleText.setTextColor(secondaryColor);
        this.iconImage.setImageDrawable(iconDrawable);
        this.captionText.setTextColor(secondaryColor);
        ThemeSwitcher.applyBackground(this.sheet, sheetBackground);
        // setBackgroundTintList exists only from API 21, so on older devices the sheet gets its
        // background drawable but no tint.
        if(ViewDataBinding.SDK_INT >= 21) {
            this.sheet.setBackgroundTintList(ColorStateList.valueOf(accentTint));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags == 0 ? false : true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops any pending bit 0, since a full pass already
            // covers a theme change.
            this.dirtyFlags = 2;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        ThemeSwitcher model = (ThemeSwitcher)object;
        if(fieldId == 0) {
            synchronized(this) {
                // true asks the base to schedule a rebind; other fieldIds fall through to false.
                this.dirtyFlags |= 1;
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        ThemeSwitcher model = (ThemeSwitcher)object;
        this.updateRegistration(0, model);
        this.theme = model;
        synchronized(this) {
            this.dirtyFlags |= 1;
        }

        this.notifyPropertyChanged(1);
        this.requestRebind();
        return true;
    }
}
