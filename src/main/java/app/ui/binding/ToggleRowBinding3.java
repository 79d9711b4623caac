/*
 * Themes a toggle row: two texts, a left layout drawn with a section drawable, and a right layout
 * drawn with a backdrop tinted in the divider color. The theme field comes from the RowBindingBase
 * base and is written by setVariable; the icons and the toggle widget found by id are not styled
 * here. Bit 1 marks a theme change, bit 2 a full rebind, and executeBindings clears and acts on
 * both.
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
import com.dortera.browser.ui.view.Toggle;

public final class ToggleRowBinding3 extends RowBindingBase {
    /** The view the layout names summaryText (the merged base holds it too). */
    public final TextView summaryText;
    /** The view the layout names titleText (the merged base holds it too). */
    public final TextView titleText;

    /**
     * Ids mapped into the 8-entry array: item_icon to 4, left_layout to 5, toggle_widget to 6,
     * toggle_icon to 7.
     */
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayoutCompat leftLayout;
    public final LinearLayoutCompat rightLayout;
    // Pending changes: bit 1 = theme, bit 2 = rebind everything
    public long mDirtyFlags;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_icon, 4);
        sViewsWithIds.put(R.id.left_layout, 5);
        sViewsWithIds.put(R.id.toggle_widget, 6);
        sViewsWithIds.put(R.id.toggle_icon, 7);
    }

    public ToggleRowBinding3(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 8, null, sViewsWithIds));
    }

    private ToggleRowBinding3(View view, Object[] os) {
        // Slot 3 becomes the base's labelView and slot 2 its valueView, so summaryText is slot 3
        // and titleText slot 2.
        super(null, view, (TextView) os[3], (TextView) os[2]);
        this.summaryText = labelView;
        this.titleText = valueView;
        this.mDirtyFlags = -1L;
        LinearLayoutCompat innerLayout = (LinearLayoutCompat) os[5];
        AppCompatImageView itemIcon = (AppCompatImageView) os[4];
        AppCompatImageView toggleIcon = (AppCompatImageView) os[7];
        Toggle toggle = (Toggle) os[6];
        summaryText.setTag(null);
        // Slot 0 is kept as leftLayout and restyled in every pass.
        this.leftLayout = (LinearLayoutCompat) os[0];
        this.leftLayout.setTag(null);
        this.rightLayout = (LinearLayoutCompat) os[1];
        this.rightLayout.setTag(null);
        titleText.setTag(null);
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
        Drawable sheet_section_page = null;
        int sheet_divider = 0;
        int text_primary = 0;
        int text_secondary = 0;
        Drawable panel_backdrop_page = null;
        // With theme null these reads are skipped; both layouts then get null backgrounds and both
        // texts color 0.
        if ((j & 3L) != 0 && theme != null) {
            sheet_divider = theme.resolveColor(R.color.sheet_divider);
            text_primary = theme.resolveColor(R.color.text_primary);
            text_secondary = theme.resolveColor(R.color.text_secondary);
            sheet_section_page = theme.loadDrawable(R.drawable.sheet_section_page);
            panel_backdrop_page = theme.loadDrawable(R.drawable.panel_backdrop_page);
        }
        if ((j & 3L) != 0) {
            summaryText.setTextColor(text_secondary);
            ThemeSwitcher.applyBackground(this.leftLayout, sheet_section_page);
            ThemeSwitcher.applyBackground(this.rightLayout, panel_backdrop_page);
            titleText.setTextColor(text_primary);
            // Only rightLayout is tinted, and only on API 21 and up; leftLayout keeps its section
            // drawable untinted.
            if (ViewDataBinding.SDK_INT >= 21) {
                this.rightLayout.setBackgroundTintList(ColorStateList.valueOf(sheet_divider));
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // False only when both bits are clear, as right after executeBindings has taken the
            // flags.
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Exactly 2, so a pending theme bit is dropped; the full pass restyles everything
            // anyway.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        ThemeSwitcher theme = (ThemeSwitcher) obj;
        // Property id 0 sets the theme bit and returns true so the runtime requests a rebind;
        // other ids do nothing.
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
        // Every variableId stores obj as the theme after a cast; registration at local field 0
        // routes its changes to onFieldChange.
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
