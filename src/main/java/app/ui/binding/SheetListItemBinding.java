/*
 * Themes a sheet list item: title and summary texts, a content layout, a divider line and the
 * sheet container held by the BaseSheetBinding2 base. The constructor hands slots 3, 4, 1 and 0 to
 * the base and keeps slots 2 and 5 itself; the views at slots 6 to 8 are found by id but not
 * stored. A theme set or change marks bit 1, invalidateAll marks bit 2, and executeBindings
 * restyles everything when either is pending.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Picture;
import com.dortera.browser.ui.view.SheetList;
import com.dortera.browser.ui.view.SheetMain;

public final class SheetListItemBinding extends BaseSheetBinding2 {
    /** The layout's variable, the theme. */
    public ThemeSwitcher theme;
    /** The view the layout names titleText (the merged base holds it too). */
    public final TextView titleText;
    /** The view the layout names summaryText (the merged base holds it too). */
    public final TextView summaryText;

    /**
     * Ids resolved into fixed slots of the 9-entry array: item_icon to 6, content_action_icon to
     * 7, menu_recycler_view to 8.
     */
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayoutCompat contentLayout;
    public final View divider;
    // Pending changes: bit 1 = theme, bit 2 = rebind everything
    public long mDirtyFlags;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_icon, 6);
        sViewsWithIds.put(R.id.content_action_icon, 7);
        sViewsWithIds.put(R.id.menu_recycler_view, 8);
    }

    public SheetListItemBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 9, null, sViewsWithIds));
    }

    private SheetListItemBinding(View view, Object[] os) {
        // Slot 3 becomes the base's titleView and slot 4 its subtitleView, so titleText is slot 3
        // and summaryText slot 4; slot 1 becomes sheetMain and slot 0 rootLayout.
        super(null, view, (TextView) os[3], (TextView) os[4], (SheetMain) os[1], (ConstraintLayout) os[0]);
        this.titleText = titleView;
        this.summaryText = subtitleView;
        this.mDirtyFlags = -1L;
        LinearLayoutCompat actionLayout = (LinearLayoutCompat) os[7];
        Picture picture = (Picture) os[6];
        SheetList sheetList = (SheetList) os[8];
        titleText.setTag(null);
        summaryText.setTag(null);
        this.contentLayout = (LinearLayoutCompat) os[2];
        this.contentLayout.setTag(null);
        this.divider = (View) os[5];
        this.divider.setTag(null);
        // sheetMain and rootLayout are base fields; both are untagged here, but only sheetMain is
        // styled later.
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
        Drawable sheet_background = null;
        int text_primary = 0;
        int text_secondary = 0;
        int background_emphasis = 0;
        Drawable panel_backdrop_page = null;
        // One guarded read of each value: sheet_divider feeds both the divider color and the
        // content tint, and background_emphasis comes from the theme's backgroundColor field
        // rather than from a resource.
        if ((j & 3L) != 0 && theme != null) {
            sheet_divider = theme.resolveColor(R.color.sheet_divider);
            sheet_background = theme.loadDrawable(R.drawable.sheet_background);
            text_primary = theme.resolveColor(R.color.text_primary);
            text_secondary = theme.resolveColor(R.color.text_secondary);
            background_emphasis = theme.backgroundColor;
            panel_backdrop_page = theme.loadDrawable(R.drawable.panel_backdrop_page);
        }
        // Runs on bit 1 or 2 even when theme is null, leaving colors 0 and drawables null on every
        // view it touches.
        if ((j & 3L) != 0) {
            titleText.setTextColor(text_primary);
            summaryText.setTextColor(text_secondary);
            ThemeSwitcher.applyBackground(this.contentLayout, panel_backdrop_page);
            ColorBindingAdapter.applyColor(this.divider, sheet_divider);
            ThemeSwitcher.applyBackground(sheetMain, sheet_background);
            // Both tints need API 21; below it the content layout and the sheet keep their
            // backgrounds untinted.
            if (ViewDataBinding.SDK_INT >= 21) {
                this.contentLayout.setBackgroundTintList(ColorStateList.valueOf(sheet_divider));
                sheetMain.setBackgroundTintList(ColorStateList.valueOf(background_emphasis));
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets the rebind bit and queues a pass; the constructor relies on this for the first
            // bind.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        ThemeSwitcher theme = (ThemeSwitcher) obj;
        // Only property id 0 sets the theme bit and returns true, which makes the runtime request
        // a rebind; other ids are ignored.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        ThemeSwitcher theme = (ThemeSwitcher) obj;
        // Any variableId stores obj as the theme after a cast; local field 0 is where its change
        // notifications are registered.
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
