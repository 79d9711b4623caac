/*
 * Themes a panel that contains a list. It sets a background view, a text color and a second
 * background, all from a ThemeSwitcher. The constructor maps eight slots, passes slots 2, 7 and 6
 * to the base, keeps slots 1 and 3, and schedules a first pass. setVariable accepts only variable
 * id 1 as the theme.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.core.ThemeSwitcher;

public final class ThemedPanelBinding extends BaseRowBinding {
    /** The view the layout names backgroundView (the merged base holds it too). */
    public final View backgroundView;

    /**
     * Slots 4 to 7 are found by these ids, and slots 0 to 3 come from binding tags.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final TextView mboundView1;
    public final View mboundView3;

    static {
        viewsWithIds.put(2131296565, 4);
        viewsWithIds.put(2131296640, 5);
        viewsWithIds.put(2131296673, 6);
        viewsWithIds.put(2131296663, 7);
    }

    public ThemedPanelBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 8, null, viewsWithIds));
    }

    private ThemedPanelBinding(View view, Object[] os) {
        super(null, view, (View) os[2], (View) os[7], (View) os[6]);
        // backgroundView is the slot 2 view that the base stored as firstView.
        this.backgroundView = (View) firstView;
        LinearLayoutCompat header = (LinearLayoutCompat) os[4];
        RecyclerView list = (RecyclerView) os[5];
        backgroundView.setTag(null);
        ((ConstraintLayout) os[0]).setTag(null);
        mboundView1 = (TextView) os[1];
        mboundView1.setTag(null);
        mboundView3 = (View) os[3];
        mboundView3.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Taking and clearing the flags under the lock keeps a change that is marked mid-pass for
        // the next pass.
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ThemeSwitcher currentTheme = theme;
        long changed = flags & 3L;
        Drawable secondBackground;
        int textColor;
        Drawable firstBackground;
        // A null theme leaves both drawables null and the color 0. With bit 1 or 2 set, these
        // values are still applied.
        if (changed != 0L && currentTheme != null) {
            secondBackground = currentTheme.loadDrawable(2131165677);
            textColor = currentTheme.resolveColor(2131034233);
            firstBackground = currentTheme.loadDrawable(2131165510);
        } else {
            secondBackground = null;
            textColor = 0;
            firstBackground = null;
        }
        if (changed != 0L) {
            // backgroundView takes the first drawable and the slot 3 view takes the second; mixing
            // them up swaps the two backgrounds.
            ThemeSwitcher.applyBackground(backgroundView, firstBackground);
            mboundView1.setTextColor(textColor);
            ThemeSwitcher.applyBackground(mboundView3, secondBackground);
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
    public final boolean onFieldChange(int localFieldId, Object object, int i) {
        ThemeSwitcher value = (ThemeSwitcher) object;
        // Only a last argument of 0 sets bit 1 and returns true, so a rebind is scheduled.
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // Ids other than 1 are refused with false and change nothing.
        if (variableId != 1) {
            return false;
        }
        ThemeSwitcher value = (ThemeSwitcher) object;
        // Registering in local field slot 0 routes the theme's later change notices to
        // onFieldChange.
        updateRegistration(0, value);
        theme = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }
}
