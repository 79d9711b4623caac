/*
 * Applies a ThemeSwitcher's text color and background to a header row and its title. The
 * constructor maps the views, clears their tags and invalidates. setVariable and onFieldChange set
 * dirty bits and request the rebind in which executeBindings writes the theme's values.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

public final class HeaderRowBinding extends TextBaseBinding {
    /** The layout's variable, the theme. */
    public ThemeSwitcher theme;
    /** The view the layout names view (the merged base holds it too). */
    public final TextView view;

    public static final SparseIntArray sViewIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final LinearLayoutCompat mboundView0;

    static {
        // One view id fills slot 2 of the 3 that mapBindings returns; slots 0 and 1 are the tagged
        // row and title.
        sViewIds.put(2131296583, 2);
    }

    public HeaderRowBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, sViewIds));
    }

    private HeaderRowBinding(View view, Object[] views) {
        super(null, view, (TextView) views[1]);
        this.view = titleView;
        mboundView0 = (LinearLayoutCompat) views[0];
        mboundView0.setTag(null);
        // Inside this constructor the parameter named view is the root, so the title field has to
        // be reached as this.view.
        this.view.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a theme change that arrives during the writes set a new
            // bit for the next pass.
            mDirtyFlags = 0L;
        }
        ThemeSwitcher theme = this.theme;
        // bit 0: theme changed, bit 1: full rebind requested
        long changed = dirtyFlags & 3L;
        int textColor;
        Drawable background;
        // With a null theme the writes still happen, using color 0 and a null drawable rather than
        // being skipped.
        if (changed != 0L && theme != null) {
            textColor = theme.getColor(2131034233);
            background = theme.getDrawable(2131165346);
        } else {
            textColor = 0;
            background = null;
        }
        if (changed != 0L) {
            ThemeSwitcher.setBackground(mboundView0, background);
            view.setTextColor(textColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        ThemeSwitcher source = (ThemeSwitcher) object;
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        ThemeSwitcher theme = (ThemeSwitcher) variable;
        // Registers the new theme in observer slot 0 in place of the previous one, so its property
        // changes reach onFieldChange; variableId is not checked.
        updateRegistration(0, theme);
        this.theme = theme;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }
}
