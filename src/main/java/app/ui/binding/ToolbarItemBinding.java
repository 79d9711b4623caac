/*
 * Binds a theme to a toolbar item made of a root row, an inner row, a text view and an image. The
 * constructor maps four views once and passes the text view to the base class. Each theme change
 * or invalidation sets bits in mDirtyFlags, and executeBindings takes them under the lock to
 * repaint both backgrounds, the text color and the root tint.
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

import com.dortera.browser.core.ThemeSwitcher;

public final class ToolbarItemBinding extends TextBaseBinding {
    /** The layout's variable, the theme. */
    public ThemeSwitcher theme;
    /**
     * Maps one view id to slot 3 so mapBindings places the view with that id in the array.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags;
    public final LinearLayoutCompat rootLayout;
    public final LinearLayoutCompat contentLayout;

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        ThemeSwitcher changed = (ThemeSwitcher) obj;
        // Only a whole-object change, property id 0, marks the theme dirty; other ids return false
        // and schedule nothing.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    static {
        viewIds.put(2131296583, 3);
    }

    public ToolbarItemBinding(View view) {
        // Delegating lets the mapped array be built once and shared by the super call, which must
        // come first, and the field assignments.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, viewIds));
    }

    // Maps the layout's views once and hands the text view to the base binding.
    private ToolbarItemBinding(View view, Object[] bindings) {
        // The text view goes to the base class, which holds it as titleView.
        super(null, view, (TextView) bindings[2]);
        AppCompatImageView imageView = (AppCompatImageView) bindings[3];
        // Every bit pending until invalidateAll sets 2.
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayoutCompat) bindings[1];
        this.contentLayout.setTag(null);
        // The inherited titleView carried a binding tag as well, so it is cleared like the local
        // views.
        this.titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ThemeSwitcher themeSwitcher = this.theme;
        // The constructor leaves 2, so the first pass sees 2 & 3 = 2 and applies everything.
        long themeDirty = dirtyFlags & 3;
        Drawable rootBackground;
        int rootTint;
        int textColor;
        Drawable contentBackground;
        if (themeDirty != 0 && themeSwitcher != null) {
            rootBackground = themeSwitcher.loadDrawable(2131165314);
            // The root gets both a background drawable and this tint color, and the tint is
            // applied only on API 21 and later.
            rootTint = themeSwitcher.resolveColor(2131034209);
            textColor = themeSwitcher.resolveColor(2131034233);
            contentBackground = themeSwitcher.loadDrawable(2131165346);
        } else {
            // With no theme, backgrounds become null and colors 0, which is transparent.
            rootTint = 0;
            rootBackground = null;
            contentBackground = null;
            textColor = 0;
        }
        if (themeDirty != 0) {
            ThemeSwitcher.applyBackground(this.rootLayout, rootBackground);
            ThemeSwitcher.applyBackground(this.contentLayout, contentBackground);
            this.titleView.setTextColor(textColor);
            if (ViewDataBinding.SDK_INT >= 21) {
                this.rootLayout.setBackgroundTintList(ColorStateList.valueOf(rootTint));
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        updateRegistration(0, (ThemeSwitcher) obj);
        // Any variable id is accepted and its value taken as the theme.
        this.theme = (ThemeSwitcher) obj;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }
}
