/*
 * Applies a ThemeSwitcher's drawables and colours to a favicon row made of a root
 * ConstraintLayout, a LinearLayoutCompat group, a divider and an icon. Setting a theme through
 * setVariable or bindData, or a change the theme reports, sets a dirty bit and schedules a rebind.
 * executeBindings then takes and clears the flags under the lock and, when the theme or
 * full-invalidation bit is set, pushes the backgrounds, the divider colour and a tint onto the
 * views.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Favicon;

public final class FaviconBinding extends BaseItemBinding {
    /**
     * Maps a view found by id to its slot in the bindings array. Here the Favicon view lands in
     * slot 4, and mapBindings fills the other slots from the layout.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 2.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final View dividerView;

    static {
        SparseIntArray ids = new SparseIntArray();
        VIEWS_WITH_IDS = ids;
        ids.put(2131296583, 4);
    }

    public FaviconBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, VIEWS_WITH_IDS));
    }

    private FaviconBinding(View view, Object[] bindings) {
        super(null, view, (LinearLayoutCompat) bindings[3], (AppCompatImageView) bindings[1]);
        Favicon favicon = (Favicon) bindings[4];
        // Each mapped view has its binding tag cleared before setRootTag ties this binding to the
        // root view.
        this.rootGroup.setTag(null);
        ConstraintLayout layout = (ConstraintLayout) bindings[0];
        this.rootLayout = layout;
        layout.setTag(null);
        View divider = (View) bindings[2];
        this.dividerView = divider;
        divider.setTag(null);
        this.iconView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ThemeSwitcher mData = this.mData;
        // Bits of the theme variable and of the full invalidation
        long themeChanged = dirtyFlags & 3L;
        Drawable layoutBackground;
        Drawable iconBackground;
        int dividerColor;
        int backgroundColor;
        Drawable groupBackground;
        // A null theme falls to the else branch, so the views are still updated, but with null
        // drawables and colour 0.
        if (themeChanged != 0L && mData != null) {
            layoutBackground = mData.loadDrawable(2131165376);
            iconBackground = mData.loadDrawable(2131165378);
            dividerColor = mData.resolveColor(2131034209);
            backgroundColor = mData.backgroundColor;
            groupBackground = mData.loadDrawable(2131165365);
        } else {
            dividerColor = 0;
            layoutBackground = null;
            iconBackground = null;
            groupBackground = null;
            backgroundColor = 0;
        }

        if (themeChanged != 0L) {
            ThemeSwitcher.applyBackground(this.rootGroup, groupBackground);
            ThemeSwitcher.applyBackground(this.rootLayout, layoutBackground);
            ColorBindingAdapter.applyColor(this.dividerView, dividerColor);
            ThemeSwitcher.applyBackground(this.iconView, iconBackground);
            // setBackgroundTintList exists only from API 21, so on older devices only the
            // backgrounds set just above apply. The one backgroundColor tints both the group and
            // the icon.
            if (ViewDataBinding.SDK_INT >= 21) {
                ColorStateList tint = ColorStateList.valueOf(backgroundColor);
                this.rootGroup.setBackgroundTintList(tint);
                this.iconView.setBackgroundTintList(tint);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs. The value 2 alone still passes the mask of 3 in
            // executeBindings, so a full refresh follows.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        ThemeSwitcher theme = (ThemeSwitcher) value;
        // Only field id 0 marks the theme dirty, and returning true lets a rebind be scheduled.
        // Any other id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Any variableId is accepted; a value that is not a ThemeSwitcher throws
        // ClassCastException here.
        this.bindData((ThemeSwitcher) value);
        return true;
    }

    @Override
    public final void bindData(ThemeSwitcher theme) {
        // Moves observable slot 0 to the new theme so that its later changes reach onFieldChange,
        // then sets bit 1 and schedules executeBindings.
        this.updateRegistration(0, theme);
        this.mData = theme;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(1);
        this.requestRebind();
    }
}
