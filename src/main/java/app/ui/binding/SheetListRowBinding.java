/*
 * Themes a sheet list row: title and summary texts, a content layout, a divider and the sheet
 * container from the BaseSheetBinding2 base. Slots 4, 3, 1 and 0 go to the base, slots 2 and 5
 * stay here, and slots 6 to 9 are mapped by id but left unstyled. The theme bit from setVariable
 * or onFieldChange and the rebind bit from invalidateAll both lead executeBindings to reapply
 * every color and drawable.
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
import com.dortera.browser.ui.view.SheetList;
import com.dortera.browser.ui.view.SheetMain;

public final class SheetListRowBinding extends BaseSheetBinding2 {
    /** The view the layout names titleText (the merged base holds it too). */
    public final TextView titleText;
    /** The view the layout names summaryText (the merged base holds it too). */
    public final TextView summaryText;
    /** The layout's variable, the theme. */
    public ThemeSwitcher theme;

    /**
     * Ids mapped into the 10-entry array: action_layout to 6, title_layout to 7, content_divider
     * to 8, menu_recycler_view to 9.
     */
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayoutCompat contentLayout;
    public final View divider;
    // Pending changes: bit 1 = theme, bit 2 = rebind everything
    public long mDirtyFlags;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_layout, 6);
        sViewsWithIds.put(R.id.title_layout, 7);
        sViewsWithIds.put(R.id.content_divider, 8);
        sViewsWithIds.put(R.id.menu_recycler_view, 9);
    }

    public SheetListRowBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 10, null, sViewsWithIds));
    }

    private SheetListRowBinding(View view, Object[] os) {
        // Slot 4 is the base's titleView and slot 3 its subtitleView, so titleText is slot 4 and
        // summaryText slot 3.
        super(null, view, (TextView) os[4], (TextView) os[3], (SheetMain) os[1], (ConstraintLayout) os[0]);
        this.titleText = titleView;
        this.summaryText = subtitleView;
        this.mDirtyFlags = -1L;
        LinearLayoutCompat contentDivider = (LinearLayoutCompat) os[8];
        LinearLayoutCompat titleLayout = (LinearLayoutCompat) os[7];
        AppCompatImageView actionImage = (AppCompatImageView) os[6];
        // The views at slots 6 to 9 are cast but not stored, so nothing in this class themes them.
        SheetList sheetList = (SheetList) os[9];
        titleText.setTag(null);
        summaryText.setTag(null);
        this.contentLayout = (LinearLayoutCompat) os[2];
        this.contentLayout.setTag(null);
        this.divider = (View) os[5];
        this.divider.setTag(null);
        sheetMain.setTag(null);
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ThemeSwitcher theme = this.theme;
        int sheet_divider = 0;
        int text_secondary = 0;
        Drawable sheet_background = null;
        int text_primary = 0;
        int background_emphasis = 0;
        Drawable panel_backdrop_page = null;
        // Example: once the first pass has cleared the flags, setVariable leaves 1, and 1 & 3 = 1,
        // so all six values are read again.
        if ((j & 3L) != 0 && theme != null) {
            sheet_divider = theme.resolveColor(R.color.sheet_divider);
            text_secondary = theme.resolveColor(R.color.text_secondary);
            sheet_background = theme.loadDrawable(R.drawable.sheet_background);
            text_primary = theme.resolveColor(R.color.text_primary);
            background_emphasis = theme.backgroundColor;
            panel_backdrop_page = theme.loadDrawable(R.drawable.panel_backdrop_page);
        }
        if ((j & 3L) != 0) {
            // titleText takes the secondary text color and summaryText the primary one.
            titleText.setTextColor(text_secondary);
            summaryText.setTextColor(text_primary);
            ThemeSwitcher.applyBackground(this.contentLayout, panel_backdrop_page);
            ColorBindingAdapter.applyColor(this.divider, sheet_divider);
            ThemeSwitcher.applyBackground(sheetMain, sheet_background);
            // Tints need API 21; the sheet is tinted with the theme's backgroundColor, the content
            // layout with sheet_divider.
            if (ViewDataBinding.SDK_INT >= 21) {
                this.contentLayout.setBackgroundTintList(ColorStateList.valueOf(sheet_divider));
                sheetMain.setBackgroundTintList(ColorStateList.valueOf(background_emphasis));
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 2 left by invalidateAll, counts as pending work.
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        ThemeSwitcher theme = (ThemeSwitcher) obj;
        if (i == 0) {
            synchronized (this) {
                // Property id 0 marks the theme bit and returns true so the runtime requests a
                // rebind; other ids return false.
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        ThemeSwitcher theme = (ThemeSwitcher) obj;
        // obj is treated as the theme for every variableId; registering at local field 0 ties its
        // changes to onFieldChange.
        updateRegistration(0, theme);
        this.theme = theme;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }
}
