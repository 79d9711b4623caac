/*
 * Binds a progress row to a ThemeSwitcher. The public constructor maps six view slots, hands three
 * of them to the BaseRowBinding base, then clears tags and marks everything dirty. setVariable, or
 * a change on the registered theme, sets bit 0 and schedules a rebind. executeBindings loads two
 * drawables and three colors from the theme and applies them as backgrounds, text color and tints.
 * dirtyFlags, guarded by the instance lock, is the state these methods share.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

public final class ProgressBinding2 extends BaseRowBinding {
    /** The view the layout names firstChild (the merged base holds it too). */
    public final View firstChild;
    /** The view the layout names secondChild (the merged base holds it too). */
    public final View secondChild;
    /** The view the layout names thirdChild (the merged base holds it too). */
    public final View thirdChild;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // One id-mapped view lands in slot 5; tagged views fill slots 0 to 4.
        sViewsWithIds.put(2131296644, 5);
    }

    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public ProgressBinding2(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private ProgressBinding2(View root, Object[] views) {
        // Slots 2, 3 and 4 go to the base as a LinearLayoutCompat, an AppCompatImageView and a
        // TextView.
        super(null, root, (LinearLayoutCompat) views[2], (AppCompatImageView) views[3],
                (TextView) views[4]);
        // The base's views are copied in rotated order: firstChild takes secondView, secondChild
        // thirdView and thirdChild firstView. The casts below and in executeBindings rely on which
        // concrete view each base field holds, so any change to that mapping must be matched in
        // those casts.
        this.firstChild = (View) secondView;
        this.secondChild = (View) thirdView;
        this.thirdChild = (View) firstView;
        ((LinearLayoutCompat) firstChild).setTag(null);
        ((AppCompatImageView) secondChild).setTag(null);
        ((LinearLayoutCompat) views[0]).setTag(null);
        // Slot 1 is the ConstraintLayout whose background and tint are themed.
        rootLayout = (ConstraintLayout) views[1];
        rootLayout.setTag(null);
        ((TextView) thirdChild).setTag(null);
        setRootTag(root);
        // Starting with bit 1 set makes the first pass apply theme values even with no theme
        // assigned.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning replaces any pending theme bit; bit 1 alone still passes the 0x3 mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int index) {
        // Only a third argument of 0 marks the theme bit; localFieldId and value are not used.
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // variableId is ignored, so any call sets theme; a value of another type fails the cast
        // with ClassCastException.
        updateRegistration(0, (ThemeSwitcher) variable);
        this.theme = (ThemeSwitcher) variable;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a change during the pass sets new bits and
        // triggers another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ThemeSwitcher theme = this.theme;
        Drawable editorDrawable = null;
        int unreadColor = 0;
        int animationColor = 0;
        int labelColor = 0;
        Drawable backgroundDrawable = null;

        // bit 0: theme changed, bit 1: full rebind requested
        if (((dirtyFlags & 0x3L) != 0)) {
            // With a null theme, colors stay 0, which is transparent, and both drawables stay
            // null.
            if (theme != null) {
                editorDrawable = theme.loadDrawable(2131165347);
                unreadColor = theme.resolveColor(2131034209);
                animationColor = theme.resolveColor(2131034189);
                labelColor = theme.resolveColor(2131034233);
                backgroundDrawable = theme.loadDrawable(2131165900);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // firstChild gets the editor drawable as background and thirdChild's text takes
            // labelColor; unreadColor and animationColor are used only as tints.
            ThemeSwitcher.applyBackground((LinearLayoutCompat) firstChild, editorDrawable);
            ThemeSwitcher.applyBackground(rootLayout, backgroundDrawable);
            ((TextView) thirdChild).setTextColor(labelColor);
            // Image and background tint lists need API 21, so below that the icon and rootLayout
            // get no tint.
            if (ViewDataBinding.SDK_INT >= 21) {
                ((AppCompatImageView) secondChild).setImageTintList(ColorStateList.valueOf(animationColor));
                rootLayout.setBackgroundTintList(ColorStateList.valueOf(unreadColor));
            }
        }
    }
}
