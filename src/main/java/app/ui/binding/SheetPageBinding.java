/*
 * Themes a whole sheet page: two backdrop panels, a section row and an action row with their
 * icons, a content layout with a divider, several texts and the sheet container. The
 * BaseMenuBinding base takes slots 7, 11, 1, 0, 4 and 3, and six fields here re-expose those under
 * new names, several typed only as View, so the code casts them back before typed calls. Bit 1
 * marks a theme set or change, bit 2 a full rebind, and executeBindings acts on both together.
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
import com.dortera.browser.ui.view.Picture;
import com.dortera.browser.ui.view.SheetMain;

public final class SheetPageBinding extends BaseMenuBinding {
    /** The view the layout names firstPanel (the merged base holds it too). */
    public final LinearLayoutCompat firstPanel;
    /** The view the layout names secondPanel (the merged base holds it too). */
    public final View secondPanel;
    /** The view the layout names sheetMain (the merged base holds it too). */
    public final View sheetMain;
    /** The view the layout names rootLayout (the merged base holds it too). */
    public final View rootLayout;
    /** The view the layout names captionText (the merged base holds it too). */
    public final View captionText;
    /** The view the layout names headerText (the merged base holds it too). */
    public final View headerText;

    /**
     * Only icon_view (slot 15) and action_icon (slot 16) are resolved by id; mapBindings fills the
     * other slots of the 17-entry array itself.
     */
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayoutCompat actionLayout;
    public final AppCompatImageView actionIcon;
    public final LinearLayoutCompat sectionLayout;
    public final AppCompatImageView iconView;
    public final LinearLayoutCompat contentLayout;
    public final View divider3;
    public final TextView summaryView;
    public final TextView titleView;
    public final TextView subtitleView;
    // Pending changes: bit 1 = theme, bit 2 = rebind everything
    public long mDirtyFlags;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_view, 15);
        sViewsWithIds.put(R.id.action_icon, 16);
    }

    public SheetPageBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 17, null, sViewsWithIds));
    }

    private SheetPageBinding(View view, Object[] os) {
        // Base arguments in order: slot 7 container, slot 11 divider, slot 1 panelTop, slot 0
        // panelBottom, slot 4 label, slot 3 subtitle; the assignments below alias them as
        // firstPanel, secondPanel, sheetMain, rootLayout, captionText and headerText.
        super(null, view, (LinearLayoutCompat) os[7], (LinearLayoutCompat) os[11], (SheetMain) os[1], (ConstraintLayout) os[0], (TextView) os[4], (TextView) os[3]);
        this.firstPanel = container;
        this.secondPanel = divider;
        this.sheetMain = panelTop;
        this.rootLayout = panelBottom;
        this.captionText = label;
        this.headerText = subtitle;
        // Replaced by 2 when invalidateAll runs at the end of this constructor.
        this.mDirtyFlags = -1L;
        AppCompatImageView imageView = (AppCompatImageView) os[16];
        Picture picture = (Picture) os[15];
        firstPanel.setTag(null);
        ((LinearLayoutCompat) secondPanel).setTag(null);
        this.titleView = (TextView) os[10];
        this.titleView.setTag(null);
        this.sectionLayout = (LinearLayoutCompat) os[12];
        this.sectionLayout.setTag(null);
        this.iconView = (AppCompatImageView) os[13];
        this.iconView.setTag(null);
        this.subtitleView = (TextView) os[14];
        this.subtitleView.setTag(null);
        this.contentLayout = (LinearLayoutCompat) os[2];
        this.contentLayout.setTag(null);
        this.divider3 = (View) os[5];
        this.divider3.setTag(null);
        this.summaryView = (TextView) os[6];
        this.summaryView.setTag(null);
        this.actionLayout = (LinearLayoutCompat) os[8];
        this.actionLayout.setTag(null);
        this.actionIcon = (AppCompatImageView) os[9];
        this.actionIcon.setTag(null);
        ((SheetMain) sheetMain).setTag(null);
        ((ConstraintLayout) rootLayout).setTag(null);
        ((TextView) captionText).setTag(null);
        ((TextView) headerText).setTag(null);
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
        Drawable panel_backdrop = null;
        int sheet_divider = 0;
        int text_secondary = 0;
        Drawable sheet_section_page = null;
        Drawable page_separator = null;
        Drawable page_icon = null;
        Drawable sheet_background = null;
        int text_primary = 0;
        int background_emphasis = 0;
        Drawable panel_backdrop_page = null;
        // Ten values per pass: panel_backdrop goes to both panels and sheet_section_page to both
        // sectionLayout and actionLayout, so each of those drawables is loaded once and set on two
        // views.
        if ((j & 3L) != 0 && theme != null) {
            panel_backdrop = theme.loadDrawable(R.drawable.panel_backdrop);
            sheet_divider = theme.resolveColor(R.color.sheet_divider);
            text_secondary = theme.resolveColor(R.color.text_secondary);
            sheet_section_page = theme.loadDrawable(R.drawable.sheet_section_page);
            page_separator = theme.loadDrawable(R.drawable.page_separator);
            page_icon = theme.loadDrawable(R.drawable.page_icon);
            sheet_background = theme.loadDrawable(R.drawable.sheet_background);
            text_primary = theme.resolveColor(R.color.text_primary);
            background_emphasis = theme.backgroundColor;
            panel_backdrop_page = theme.loadDrawable(R.drawable.panel_backdrop_page);
        }
        if ((j & 3L) != 0) {
            ThemeSwitcher.applyBackground(firstPanel, panel_backdrop);
            ThemeSwitcher.applyBackground((LinearLayoutCompat) secondPanel, panel_backdrop);
            // titleView, subtitleView and headerText take the primary text color; summaryView and
            // captionText take the secondary one.
            this.titleView.setTextColor(text_primary);
            ThemeSwitcher.applyBackground(this.sectionLayout, sheet_section_page);
            // iconView shows page_separator and actionIcon shows page_icon.
            this.iconView.setImageDrawable(page_separator);
            this.subtitleView.setTextColor(text_primary);
            ThemeSwitcher.applyBackground(this.contentLayout, panel_backdrop_page);
            ColorBindingAdapter.applyColor(this.divider3, sheet_divider);
            this.summaryView.setTextColor(text_secondary);
            ThemeSwitcher.applyBackground(this.actionLayout, sheet_section_page);
            this.actionIcon.setImageDrawable(page_icon);
            ThemeSwitcher.applyBackground((SheetMain) sheetMain, sheet_background);
            ((TextView) captionText).setTextColor(text_secondary);
            ((TextView) headerText).setTextColor(text_primary);
            // All four tints need API 21: the two panels and contentLayout take sheet_divider, and
            // the sheet takes the theme's backgroundColor field.
            if (ViewDataBinding.SDK_INT >= 21) {
                firstPanel.setBackgroundTintList(ColorStateList.valueOf(sheet_divider));
                ((LinearLayoutCompat) secondPanel).setBackgroundTintList(ColorStateList.valueOf(sheet_divider));
                this.contentLayout.setBackgroundTintList(ColorStateList.valueOf(sheet_divider));
                ((SheetMain) sheetMain).setBackgroundTintList(ColorStateList.valueOf(background_emphasis));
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
            // A theme bit set after this ORs onto 2 to give 3, which executeBindings handles the
            // same as 2.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        ThemeSwitcher theme = (ThemeSwitcher) obj;
        // Property id 0 sets the theme bit and returns true so the runtime schedules a rebind; any
        // other id returns false.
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
        // For any variableId, obj is cast and stored as the theme; local field 0 receives its
        // change notifications.
        updateRegistration(0, theme);
        this.theme = theme;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Observers of this binding hear about property id 1 before the rebind is queued.
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }
}
