/*
 * Applies a ThemeSwitcher to a layout holding a Toggle: two TextViews kept by BaseToggleBinding
 * get text colors, and the container gets a background drawable. setVariable and onFieldChange set
 * dirty bit 1 and invalidateAll sets bit 2, each leading to a rebind, and executeBindings consumes
 * the bits under the object lock.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Toggle;

public final class ToggleBinding2 extends BaseToggleBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // values
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayoutCompat container;

    static {
        // Views found by these two ids go to slots 3 and 4, which are read below as an
        // AppCompatImageView and a Toggle.
        sViewsWithIds.put(2131296583, 3);
        sViewsWithIds.put(2131296926, 4);
    }

    public ToggleBinding2(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private ToggleBinding2(View root, Object[] bindings) {
        // Slots 2 and 1 must hold TextViews, or these casts throw.
        super(null, root, (TextView) bindings[2], (TextView) bindings[1]);
        AppCompatImageView iconView = (AppCompatImageView) bindings[3];
        Toggle toggle = (Toggle) bindings[4];
        this.valueView.setTag(null);
        this.labelView.setTag(null);
        // Slot 0 is kept here as the container, which receives the theme background.
        this.container = (LinearLayoutCompat) bindings[0];
        this.container.setTag(null);
        this.setRootTag(root);
        // Sets flag 2 and queues the first pass, so colors are applied once even before a theme is
        // set.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ThemeSwitcher model = theme;
        // Bit 1 marks a theme change and bit 2 an invalidation; for example, flags 3 give changed
        // 3, and one update covers both.
        long changed = dirtyFlags & 3L;
        int labelColor;
        int valueColor;
        Drawable containerBackground;
        // The theme field is declared in the base; with no theme, both colors stay 0 and the
        // drawable stays null, and they are still applied.
        if (changed != 0L && model != null) {
            labelColor = model.resolveColor(2131034233);
            valueColor = model.resolveColor(2131034190);
            containerBackground = model.loadDrawable(2131165346);
        } else {
            labelColor = 0;
            containerBackground = null;
            valueColor = 0;
        }
        if (changed != 0L) {
            this.valueView.setTextColor(valueColor);
            this.labelView.setTextColor(labelColor);
            ThemeSwitcher.applyBackground(this.container, containerBackground);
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
        ThemeSwitcher model = (ThemeSwitcher) object;
        // Only slot 0, the theme registered by setVariable, marks bit 1; returning true lets
        // ViewDataBinding schedule the rebind.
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
        ThemeSwitcher model = (ThemeSwitcher) variable;
        // Moves the change listener to the new theme; any variableId is accepted, and a
        // non-ThemeSwitcher value fails the cast.
        updateRegistration(0, model);
        this.theme = model;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }
}
