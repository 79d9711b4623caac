/*
 * Binds a favicon row layout to a ThemeSwitcher. It gives the content layout and the container
 * backgrounds from the theme and the icon an image, and on API 21 and up tints the container and
 * the icon. The constructor maps five slots, passes the content layout and container to
 * BaseIconRowBinding, and keeps the icon itself. Theme assignments and theme change notices set
 * dirtyFlags bits and request a rebind. executeBindings applies every value together when bit 0 or
 * 1 is pending.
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

public final class FaviconRowBinding extends BaseIconRowBinding {
    /**
     * Holds the single id-to-slot pair, for slot 4.
     */
    public static final SparseIntArray sViewsWithIds;
    // Bit 0: theme changed; bit 1: full rebind requested.
    public long dirtyFlags = -1L;
    public final AppCompatImageView iconView;

    public FaviconRowBinding(final View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, FaviconRowBinding.sViewsWithIds));
    }

    private FaviconRowBinding(final View view, Object[] mapBindings) {
        // Slot 1 becomes the base's contentView and slot 2 its containerLayout.
        super(null, view, (ConstraintLayout) mapBindings[1], (LinearLayoutCompat) mapBindings[2]);
        final ConstraintLayout contentLayout = (ConstraintLayout) mapBindings[1];
        final Favicon favicon = (Favicon) mapBindings[4];
        ((ConstraintLayout) this.contentView).setTag((Object)null);
        this.containerLayout.setTag((Object)null);
        final LinearLayoutCompat rootLayout = (LinearLayoutCompat) mapBindings[0];
        rootLayout.setTag((Object)null);
        this.iconView = (AppCompatImageView) mapBindings[3];
        this.iconView.setTag((Object)null);
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        Drawable loadDrawable = null;
        long dirtyFlags = 0;
        Drawable drawable2 = null;
        int resolveColor = 0;
        Drawable loadDrawable2 = null;
        int backgroundColor = 0;
        // Snapshot and clear under the lock, so bits set during this pass survive for the next
        // one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ThemeSwitcher theme = this.theme;
        // With no theme, the drawables stay null and the colors stay 0, and those values are what
        // the views receive.
        if ((dirtyFlags & 0x3L) != 0x0L && theme != null) {
            loadDrawable = theme.loadDrawable(2131165380);
            drawable2 = theme.loadDrawable(2131165722);
            resolveColor = theme.resolveColor(2131034189);
            loadDrawable2 = theme.loadDrawable(2131165308);
            backgroundColor = theme.backgroundColor;
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // contentView takes loadDrawable2 and containerLayout takes loadDrawable; swapping
            // them would trade the two backgrounds.
            ThemeSwitcher.applyBackground((ConstraintLayout) this.contentView, loadDrawable2);
            ThemeSwitcher.applyBackground(this.containerLayout, loadDrawable);
            this.iconView.setImageDrawable(drawable2);
            // Both tint calls need API 21; below that only the backgrounds and the image are set.
            if (ViewDataBinding.SDK_INT >= 21) {
                this.containerLayout.setBackgroundTintList(ColorStateList.valueOf(resolveColor));
                this.iconView.setImageTintList(ColorStateList.valueOf(backgroundColor));
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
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
    public final boolean onFieldChange(int localFieldId, final Object o, final int n) {
        // Only a notice with id 0 marks bit 0 and returns true so the base reschedules a rebind;
        // other ids return false.
        final ThemeSwitcher theme = (ThemeSwitcher) o;
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, final Object o) {
        final ThemeSwitcher theme = (ThemeSwitcher) o;
        updateRegistration(0, theme);
        this.theme = theme;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(2131296583, 4);
    }
}
