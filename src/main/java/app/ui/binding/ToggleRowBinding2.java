/*
 * Themes a row built on RowBindingBase's label, value and theme fields, plus two layouts and one
 * more text view. The constructor maps and untags the views, then invalidates. Theme changes set
 * bit 0 and request a rebind. executeBindings then writes backgrounds, text colors and a tint from
 * the theme, or zeros and nulls when there is no theme.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

public final class ToggleRowBinding2 extends RowBindingBase {

    public static final SparseIntArray sViewIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final LinearLayoutCompat mboundView3;
    public final LinearLayoutCompat mboundView4;
    public final TextView mboundView2;

    static {
        // Two view ids fill slots 5 and 6 of the 7 that mapBindings returns; slots 0 to 4 are
        // tagged views.
        sViewIds.put(2131296932, 5);
        sViewIds.put(2131296399, 6);
    }

    public ToggleRowBinding2(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 7, null, sViewIds));
    }

    private ToggleRowBinding2(View view, Object[] views) {
        // Slot 3 becomes labelView and slot 4 becomes valueView in RowBindingBase. mboundView3 and
        // mboundView4 hold slots 0 and 1, so their suffixes are not slot indexes.
        super(null, view, (TextView) views[3], (TextView) views[4]);
        labelView.setTag(null);
        mboundView3 = (LinearLayoutCompat) views[0];
        mboundView3.setTag(null);
        mboundView4 = (LinearLayoutCompat) views[1];
        mboundView4.setTag(null);
        mboundView2 = (TextView) views[2];
        mboundView2.setTag(null);
        valueView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // theme is the field inherited from RowBindingBase, set by setVariable below.
        ThemeSwitcher theme = this.theme;
        // bit 0: theme changed, bit 1: full rebind requested
        long changed = dirtyFlags & 3L;
        Drawable labelBackground;
        int tintColor;
        int labelColor;
        int textColor;
        Drawable rowBackground;
        Drawable panelBackground;
        // labelView and valueView are styled alike: both take labelBackground and labelColor,
        // while mboundView2 takes the general text color.
        if (changed != 0L && theme != null) {
            labelBackground = theme.getDrawable(2131165363);
            tintColor = theme.getColor(2131034209);
            labelColor = theme.getColor(2131034189);
            textColor = theme.getColor(2131034233);
            rowBackground = theme.getDrawable(2131165315);
            panelBackground = theme.getDrawable(2131165346);
        } else {
            // With no theme, every write below still runs, using color 0 (fully transparent) and
            // null drawables.
            tintColor = 0;
            labelBackground = null;
            panelBackground = null;
            rowBackground = null;
            labelColor = 0;
            textColor = 0;
        }
        if (changed != 0L) {
            ThemeSwitcher.setBackground(labelView, labelBackground);
            labelView.setTextColor(labelColor);
            ThemeSwitcher.setBackground(mboundView3, rowBackground);
            ThemeSwitcher.setBackground(mboundView4, panelBackground);
            mboundView2.setTextColor(textColor);
            ThemeSwitcher.setBackground(valueView, labelBackground);
            valueView.setTextColor(labelColor);
            // Only mboundView3 gets a tint list, set from the theme's tint color, and only on API
            // 21 and later.
            if (ViewDataBinding.SDK_INT >= 21) {
                mboundView3.setBackgroundTintList(ColorStateList.valueOf(tintColor));
            }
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
            // Assigns rather than ORs. Any non-zero masked value makes executeBindings write every
            // view.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        ThemeSwitcher source = (ThemeSwitcher) object;
        // Slot 0 is the theme registered in setVariable. Any of its property changes sets bit 0
        // and returns true so a rebind follows; other slots return false.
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
        // variableId is not checked. updateRegistration moves the slot-0 listener to the new
        // theme, so later property changes on it reach onFieldChange.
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
