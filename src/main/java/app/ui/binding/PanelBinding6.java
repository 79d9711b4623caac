/*
 * Binds a ThemeSwitcher to the background tint of the LinearLayoutCompat at the root of the
 * layout. The constructor maps two slots, clears the container's tag and calls invalidateAll, so
 * the first pass is already pending. setVariable and onFieldChange mark bit 1 and invalidateAll
 * marks bit 2. executeBindings applies the tint when either bit is set.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.core.ThemeSwitcher;

public final class PanelBinding6 extends BaseBinding {

    public static final SparseIntArray INDEX_MAP;

    /**
     * The -1 initializer runs right after the super call, and invalidateAll at the end of the
     * constructor replaces it with 2.
     */
    public long dirtyFlags = -1L;
    public final LinearLayoutCompat container;

    static {
        INDEX_MAP = new SparseIntArray();
        INDEX_MAP.put(2131296640, 1);
    }

    public PanelBinding6(View view) {
        super(1, view, null);

        // mapBindings fills two slots: slot 0 holds the container, and slot 1 holds the view whose
        // id INDEX_MAP maps to 1.
        Object[] objArr = ViewDataBinding.mapBindings(null, view, 2, null, INDEX_MAP);
        RecyclerView recyclerview = (RecyclerView) objArr[1];
        container = (LinearLayoutCompat) objArr[0];
        container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        int tabTint0 = 0;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The theme lives in the inherited component field, which setVariable writes.
        final ThemeSwitcher theme = (ThemeSwitcher) component;
        long andLong = dirtyFlags & 3L;

        if (andLong != 0L) {
            if (theme != null) {
                tabTint0 = theme.resolveColor(2131034209);
            }
        }

        if ((dirtyFlags & 3) != 0) {
            // Background tint lists need API 21, so on older devices no tint is applied even
            // though the color was resolved.
            if (ViewDataBinding.SDK_INT >= 21) {
                container.setBackgroundTintList(ColorStateList.valueOf(tabTint0));
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        ThemeSwitcher theme = (ThemeSwitcher) object;

        if (localFieldId != 0) {
            return false;
        } else {
            boolean changed = false;
            synchronized (this) {
                dirtyFlags |= 1L;
                changed = true;
            }
            return changed;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        ThemeSwitcher theme = (ThemeSwitcher) object;
        updateRegistration(0, theme);
        component = theme;
        synchronized (this) {
            dirtyFlags |= 1L;
        }

        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }
}
