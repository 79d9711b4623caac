/*
 * Themes a larger sheet with several layouts, text views, an icon, a divider and an action icon,
 * all driven by one ThemeSwitcher. The constructor maps seventeen slots, passes eight views to the
 * base class, re-exposes them under its own names with casts and keeps eight more as fields. A
 * theme assignment or a change the theme reports sets bits in dirtyFlags and requests a rebind.
 * executeBindings then reads and clears the bits under the lock. It applies three resolved colors,
 * four drawables and the theme's backgroundColor across the views.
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
import com.dortera.browser.ui.view.SheetMain;

public final class SheetMainBinding4 extends SheetBaseBinding2 {
    /** The view the layout names mainLayout (the merged base holds it too). */
    public final LinearLayoutCompat mainLayout;
    /** The view the layout names secondaryLayout (the merged base holds it too). */
    public final LinearLayoutCompat secondaryLayout;
    /** The view the layout names actionIcon (the merged base holds it too). */
    public final AppCompatImageView actionIcon;
    /** The view the layout names headerText (the merged base holds it too). */
    public final TextView headerText;
    /** The view the layout names labelText (the merged base holds it too). */
    public final TextView labelText;
    /** The view the layout names valueText (the merged base holds it too). */
    public final TextView valueText;
    /** The view the layout names sheet (the merged base holds it too). */
    public final SheetMain sheet;
    /** The layout's variable, the theme. */
    public ThemeSwitcher theme;
    public static final SparseIntArray sViewsWithIds;
    // bit 0: theme changed, bit 1: full rebind requested
    public long dirtyFlags;
    public final LinearLayoutCompat headerLayout;
    public final TextView titleText3;
    public final LinearLayoutCompat actionLayout;
    public final View divider5;
    public final TextView subtitleText;
    public final LinearLayoutCompat footerLayout;
    public final AppCompatImageView iconImage;
    public final TextView captionText;


    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // Only slot 16 is filled by id; slots 0 to 15 come from binding tags.
        viewsWithIds.put(R.id.id_sheet_row, 16);
    }

    public SheetMainBinding4(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 17, null, SheetMainBinding4.sViewsWithIds));
    }

    private SheetMainBinding4(View view, Object[] bindings) {
        // The base receives slots 9, 12, 14, 15, 8, 2, 1 and 0 in that order; the fields below
        // read these views back from base fields, so their real types must match the casts there.
        super(null, view, ((LinearLayoutCompat)bindings[9]), ((LinearLayoutCompat)bindings[12]), ((AppCompatImageView)bindings[14]), ((TextView)bindings[15]), ((TextView)bindings[8]), ((TextView)bindings[2]), ((SheetMain)bindings[1]), ((ConstraintLayout)bindings[0]));
        this.mainLayout = leftContainer;
        // secondaryLayout is the base's divider field cast to LinearLayoutCompat, so that field
        // must hold a layout view.
        this.secondaryLayout = (LinearLayoutCompat) divider;
        this.actionIcon = (AppCompatImageView) iconItem;
        this.headerText = titleText;
        this.labelText = (TextView) subtitleItem;
        this.valueText = (TextView) startItem;
        this.sheet = (SheetMain) endItem;
        // invalidateAll at the end sets this to 2 before any pass can read it.
        this.dirtyFlags = -1;
        this.mainLayout.setTag(null);
        this.secondaryLayout.setTag(null);
        this.actionIcon.setTag(null);
        this.headerText.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.headerLayout = ((LinearLayoutCompat)bindings[10]);
        this.headerLayout.setTag(null);
        this.titleText3 = ((TextView)bindings[11]);
        this.titleText3.setTag(null);
        this.actionLayout = ((LinearLayoutCompat)bindings[13]);
        this.actionLayout.setTag(null);
        this.divider5 = ((View)bindings[3]);
        this.divider5.setTag(null);
        this.subtitleText = ((TextView)bindings[4]);
        this.subtitleText.setTag(null);
        this.footerLayout = ((LinearLayoutCompat)bindings[5]);
        this.footerLayout.setTag(null);
        this.iconImage = ((AppCompatImageView)bindings[6]);
        this.iconImage.setTag(null);
        this.captionText = ((TextView)bindings[7]);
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
        int tintColor = 0;
        int secondaryColor = 0;
        Drawable rowBackground = null;
        Drawable iconDrawable = null;
        Drawable sheetBackground = null;
        int primaryColor = 0;
        Drawable layoutBackground = null;
        int accentTint = 0;
        if(((dirtyFlags & 3) != 0) && (theme != null)) {
            tintColor = theme.resolveColor(2131034209);
            secondaryColor = theme.resolveColor(2131034190);
            // rowBackground is shared by the header and action layouts, and layoutBackground by
            // the main, secondary and footer layouts.
            rowBackground = theme.loadDrawable(2131165346);
            iconDrawable = theme.loadDrawable(2131165466);
            sheetBackground = theme.loadDrawable(2131165358);
            primaryColor = theme.resolveColor(2131034233);
            layoutBackground = theme.loadDrawable(2131165315);
            // backgroundColor colors the header text and tints the action icon and the sheet, so
            // all three change together.
            accentTint = theme.backgroundColor;
        }

        if((dirtyFlags & 3) == 0) {
            return;
        }

        ThemeSwitcher.applyBackground(this.mainLayout, layoutBackground);
        ThemeSwitcher.applyBackground(this.secondaryLayout, layoutBackground);
        this.headerText.setTextColor(accentTint);
        this.labelText.setTextColor(primaryColor);
        this.valueText.setTextColor(primaryColor);
        ThemeSwitcher.applyBackground(this.headerLayout, rowBackground);
        this.titleText3.setTextColor(primaryColor);
        ThemeSwitcher.applyBackground(this.actionLayout, rowBackground);
        ColorBindingAdapter.applyColor(this.divider5, tintColor);
        this.subtitleText.setTextColor(secondaryColor);
        ThemeSwitcher.applyBackground(this.footerLayout, layoutBackground);
        this.iconImage.setImageDrawable(iconDrawable);
        this.captionText.setTextColor(secondaryColor);
        ThemeSwitcher.applyBackground(this.sheet, sheetBackground);
        // Below API 21 none of the five tints apply, while backgrounds, text colors and the icon
        // drawable still do.
        if(ViewDataBinding.SDK_INT >= 21) {
            // mainLayout and footerLayout are tinted with the same color the divider gets, while
            // secondaryLayout takes the primary text color.
            this.mainLayout.setBackgroundTintList(ColorStateList.valueOf(tintColor));
            this.secondaryLayout.setBackgroundTintList(ColorStateList.valueOf(primaryColor));
            this.actionIcon.setImageTintList(ColorStateList.valueOf(accentTint));
            this.footerLayout.setBackgroundTintList(ColorStateList.valueOf(tintColor));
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
            // Writing 2 outright also clears bit 0, since the full pass that follows already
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
                // A change reported with fieldId 0 marks the theme dirty and, by returning true,
                // asks the base to rebind; other ids do nothing.
                this.dirtyFlags |= 1;
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        ThemeSwitcher model = (ThemeSwitcher)object;
        // Local field 0 is where changes on this model are observed, which is how they reach
        // onFieldChange.
        this.updateRegistration(0, model);
        this.theme = model;
        synchronized(this) {
            this.dirtyFlags |= 1;
        }

        // notifyPropertyChanged(1) tells anyone observing this binding that property 1 changed,
        // before the rebind is queued.
        this.notifyPropertyChanged(1);
        this.requestRebind();
        return true;
    }
}
