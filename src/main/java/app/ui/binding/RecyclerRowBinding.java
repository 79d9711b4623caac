/*
 * Applies the theme to a panel layout and two text views: the panel gets an outline drawable as
 * background and both texts the primary text color. The theme field is inherited from the
 * PanelBinding base and written by setVariable. Bit 1 of mDirtyFlags marks a theme set or change,
 * bit 2 a full rebind, and executeBindings consumes both together.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;

public final class RecyclerRowBinding extends PanelBinding {
    /** The view the layout names panelLayout (the merged base holds it too). */
    public final LinearLayoutCompat panelLayout;
    /** The view the layout names titleText (the merged base holds it too). */
    public final TextView titleText;

    /**
     * menu_icon resolves to slot 4 and menu_recycler_view to slot 5 of the 6-entry array; neither
     * view is kept after the constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    public final TextView labelView3;
    // Pending changes: bit 1 = theme, bit 2 = rebind everything
    public long mDirtyFlags;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menu_icon, 4);
        sViewsWithIds.put(R.id.menu_recycler_view, 5);
    }

    public RecyclerRowBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds));
    }

    private RecyclerRowBinding(View view, Object[] os) {
        // Slot 2 becomes the base's compatView and slot 1 its labelView, aliased below as
        // panelLayout and titleText; slot 3 is kept separately as labelView3.
        super(null, view, (LinearLayoutCompat) os[2], (TextView) os[1]);
        this.panelLayout = compatView;
        this.titleText = labelView;
        this.mDirtyFlags = -1L;
        AppCompatImageView menuIcon = (AppCompatImageView) os[4];
        RecyclerView recyclerView = (RecyclerView) os[5];
        panelLayout.setTag(null);
        titleText.setTag(null);
        ((LinearLayoutCompat) os[0]).setTag(null);
        this.labelView3 = (TextView) os[3];
        this.labelView3.setTag(null);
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
        int text_primary = 0;
        Drawable panel_page_outline = null;
        // With a null theme both reads are skipped, so the pass sets text color 0 and a null
        // background.
        if ((j & 3L) != 0 && theme != null) {
            text_primary = theme.resolveColor(R.color.text_primary);
            panel_page_outline = theme.loadDrawable(R.drawable.panel_page_outline);
        }
        if ((j & 3L) != 0) {
            ThemeSwitcher.applyBackground(panelLayout, panel_page_outline);
            titleText.setTextColor(text_primary);
            // titleText and labelView3 take the same resolved value, so both texts always show one
            // primary color.
            this.labelView3.setTextColor(text_primary);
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
            // Assigning exactly 2 instead of OR-ing drops a pending theme bit, which the full pass
            // covers anyway.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        ThemeSwitcher theme = (ThemeSwitcher) obj;
        if (i == 0) {
            synchronized (this) {
                // Property id 0 marks the theme bit; true lets the runtime schedule the rebind.
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        ThemeSwitcher theme = (ThemeSwitcher) obj;
        // obj is cast to ThemeSwitcher for any variableId; registration at local field 0 makes the
        // theme's later changes arrive in onFieldChange.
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
