/*
 * Applies a ThemeSwitcher theme to a row of views (a header layout, two text views and an inner
 * layout), recoloring them whenever the theme is set or reports a change. The constructor maps the
 * inflated tree into an array, passes three of its views to the base class and schedules a first
 * pass. setVariable and onFieldChange only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and, when either low bit is set, pushes the
 * theme's drawables and colors onto the views.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;

public final class IconRowBinding extends PanelBinding4 {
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
        // The mapping puts the view with this id in slot 5, while slots 0 to 4 are found through
        // the layout's binding tags.
        viewsWithIds.put(R.id.id_tag_icon, 5);
    }

    public IconRowBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, IconRowBinding.sViewsWithIds));
    }

    private IconRowBinding(View view, Object[] bindings) {
        super(null, view, ((LinearLayoutCompat)bindings[1]), ((TextView)bindings[3]), ((TextView)bindings[4]));
        this.contentLayout = headerLayout;
        // invalidateAll at the end of the constructor replaces this -1 with 2, so the first pass
        // sees only the full-rebind bit.
        this.dirtyFlags = -1;
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        ((LinearLayoutCompat)bindings[0]).setTag(null);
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
            // Resetting inside the lock means a bit set by setVariable or onFieldChange during
            // this pass is kept for the next one.
            this.dirtyFlags = 0;
        }
        final ThemeSwitcher theme = this.theme;
        Drawable layoutBackground = null;
        Drawable rootBackground = null;
        int titleColor = 0;
        int subtitleColor = 0;
        // A pass with bits set but no theme keeps the null drawables and color 0, so both
        // backgrounds are cleared and both texts become fully transparent.
        if(((dirtyFlags & 3) != 0) && (theme != null)) {
            layoutBackground = theme.loadDrawable(2131165314);
            titleColor = theme.resolveColor(2131034233);
            subtitleColor = theme.resolveColor(2131034190);
            rootBackground = theme.loadDrawable(2131165346);
        }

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
