/*
 * Pushes theme colors and drawables onto a row of two texts, an icon, a divider and a row layout.
 * The constructor maps the inflated views into slots and ends with invalidateAll. setVariable and
 * onFieldChange set bit 1 of mDirtyFlags, invalidateAll sets bit 2, and a rebind follows.
 * executeBindings takes and clears those flags under the object's lock and restyles every bound
 * view when either bit was set.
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

public final class ItemTitleBinding extends RowBindingBase {
    /** The layout's variable, the theme. */
    public ThemeSwitcher theme;
    /** The view the layout names summaryText (the merged base holds it too). */
    public final TextView summaryText;
    /** The view the layout names titleText (the merged base holds it too). */
    public final TextView titleText;

    /**
     * Layout ids resolved to fixed slots of the array mapBindings fills: title_layout goes to slot
     * 6 and body_layout to slot 7.
     */
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayoutCompat rowLayout;
    public final AppCompatImageView iconView;
    public final View dividerView;
    // Pending changes: bit 1 = theme, bit 2 = rebind everything
    public long mDirtyFlags;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 6);
        sViewsWithIds.put(R.id.body_layout, 7);
    }

    public ItemTitleBinding(View view) {
        // mapBindings walks the inflated tree into an 8-entry array, indexes 0 to 7, which the
        // private constructor unpacks by position.
        this(view, ViewDataBinding.mapBindings(null, view, 8, null, sViewsWithIds));
    }

    private ItemTitleBinding(View view, Object[] os) {
        // Slot 4 goes to the base as labelView and slot 3 as valueView; the fields below alias
        // them, so summaryText is slot 4 and titleText is slot 3.
        super(null, view, (TextView) os[4], (TextView) os[3]);
        this.summaryText = labelView;
        this.titleText = valueView;
        this.mDirtyFlags = -1L;
        LinearLayoutCompat titleLayout = (LinearLayoutCompat) os[6];
        LinearLayoutCompat bodyLayout = (LinearLayoutCompat) os[7];
        summaryText.setTag(null);
        titleText.setTag(null);
        ((LinearLayoutCompat) os[0]).setTag(null);
        this.rowLayout = (LinearLayoutCompat) os[1];
        this.rowLayout.setTag(null);
        this.iconView = (AppCompatImageView) os[2];
        this.iconView.setTag(null);
        this.dividerView = (View) os[5];
        this.dividerView.setTag(null);
        setRootTag(view);
        // Queues the first pass even when no theme is set yet; that pass then leaves text colors
        // at 0 and drawables null.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        // Snapshot-and-clear under the lock: a bit set while the views are being updated survives
        // for the next pass instead of being wiped afterwards.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ThemeSwitcher theme = this.theme;
        Drawable item_icon_bookmark = null;
        int sheet_divider = 0;
        int text_primary = 0;
        int text_secondary = 0;
        Drawable panel_backdrop_page = null;
        // Mask 3 covers both bits. After construction j is 2, and 2 & 3 = 2, so the values are
        // read; a null theme skips the reads and keeps 0 and null.
        if ((j & 3L) != 0 && theme != null) {
            item_icon_bookmark = theme.loadDrawable(R.drawable.item_icon_bookmark);
            sheet_divider = theme.resolveColor(R.color.sheet_divider);
            text_primary = theme.resolveColor(R.color.text_primary);
            text_secondary = theme.resolveColor(R.color.text_secondary);
            panel_backdrop_page = theme.loadDrawable(R.drawable.panel_backdrop_page);
        }
        if ((j & 3L) != 0) {
            summaryText.setTextColor(text_secondary);
            titleText.setTextColor(text_primary);
            ThemeSwitcher.applyBackground(this.rowLayout, panel_backdrop_page);
            this.iconView.setImageDrawable(item_icon_bookmark);
            ColorBindingAdapter.applyColor(this.dividerView, sheet_divider);
            // setBackgroundTintList exists only from API 21, so older devices keep the rowLayout
            // backdrop untinted.
            if (ViewDataBinding.SDK_INT >= 21) {
                this.rowLayout.setBackgroundTintList(ColorStateList.valueOf(sheet_divider));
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
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        ThemeSwitcher theme = (ThemeSwitcher) obj;
        // Only notifications with property id 0 set the theme bit, and returning true lets the
        // data binding runtime request a rebind; any other id returns false and changes nothing.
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
        // Whatever variableId is passed, obj is cast to ThemeSwitcher and stored; registering it
        // at local field 0 routes its later change notifications to onFieldChange.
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
