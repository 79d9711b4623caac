/*
 * Recolors a badge item from a ThemeSwitcher: the same header layout, title, subtitle and inner
 * layout as the icon row, but under an outer ConstraintLayout. Setting the theme, or a change the
 * theme reports, marks dirtyFlags and asks for a rebind. executeBindings applies two drawables and
 * two colors once it has taken the bits. Every read and write of dirtyFlags happens under
 * synchronized(this), which lets setters and the binding pass interleave without dropping a
 * change.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;

public final class ItemBadgeBinding extends PanelBinding4 {
    /** The view the layout names contentLayout (the merged base holds it too). */
    public final LinearLayoutCompat contentLayout;
    /** The layout's variable, the theme. */
    public ThemeSwitcher theme;
    public static final SparseIntArray sViewsWithIds;
    // bit 0: theme changed, bit 1: full rebind requested
    public long dirtyFlags;
    public final LinearLayoutCompat root;

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.id_tag_icon, 5);
    }

    public ItemBadgeBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, ItemBadgeBinding.sViewsWithIds));
    }

    private ItemBadgeBinding(View view, Object[] bindings) {
        // Slots 1, 3 and 4 go to the base, whose headerLayout, titleText and subtitleText fields
        // are read below; slot 0, the outer layout, and slot 2 are handled here.
        super(null, view, ((LinearLayoutCompat)bindings[1]), ((TextView)bindings[3]), ((TextView)bindings[4]));
        this.contentLayout = headerLayout;
        this.dirtyFlags = -1;
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.root = ((LinearLayoutCompat)bindings[2]);
        this.root.setTag(null);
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
        Drawable layoutBackground = null;
        Drawable rootBackground = null;
        int titleColor = 0;
        int subtitleColor = 0;
        // Both low bits lead here: 2 after invalidateAll, 1 after a theme change, 3 when both came
        // before a pass.
        if(((dirtyFlags & 3) != 0) && (theme != null)) {
            layoutBackground = theme.loadDrawable(2131165314);
            titleColor = theme.resolveColor(2131034233);
            subtitleColor = theme.resolveColor(2131034190);
            rootBackground = theme.loadDrawable(2131165346);
        }

        // Nothing dirty means nothing is touched, so a pass with dirtyFlags 0 leaves the views
        // exactly as they were.
        if((dirtyFlags & 3) == 0) {
            return;
        }

        ThemeSwitcher.applyBackground(this.contentLayout, layoutBackground);
        this.titleText.setTextColor(titleColor);
        this.subtitleText.setTextColor(subtitleColor);
        ThemeSwitcher.applyBackground(this.root, rootBackground);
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
            this.dirtyFlags = 2;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        ThemeSwitcher model = (ThemeSwitcher)object;
        if(fieldId == 0) {
            synchronized(this) {
                // Returning true tells the binding base to schedule a rebind; any fieldId other
                // than 0 returns false and sets no bit.
                this.dirtyFlags |= 1;
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        ThemeSwitcher model = (ThemeSwitcher)object;
        // Ties listening on the new theme to local field 0, which is how its later changes reach
        // onFieldChange.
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
