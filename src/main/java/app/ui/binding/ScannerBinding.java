/*
 * Binds a barcode scanner screen to a ThemeSwitcher and sets an image and a background drawable
 * from it. The constructor maps seven view slots, keeps the image in slot 2 and the background
 * view, and schedules a first pass. setVariable, or a change notice from the registered theme,
 * sets a dirty bit, and executeBindings consumes that bit under the lock before applying the
 * drawables.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.dortera.browser.core.ThemeSwitcher;

public final class ScannerBinding extends ThemedBinding {
    /** The view the layout names backgroundView (the merged base holds it too). */
    public final View backgroundView;
    /** The layout's variable, the theme. */
    public ThemeSwitcher theme;

    /**
     * Slots 3 to 6 are found by these view ids, and slots 0 to 2 come from binding tags.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final AppCompatImageView mboundView2;

    static {
        viewsWithIds.put(2131296776, 3);
        viewsWithIds.put(2131296777, 4);
        viewsWithIds.put(2131296778, 5);
        viewsWithIds.put(2131296779, 6);
    }

    public ScannerBinding(View view) {
        // Seven slots cover indices 0 through 6.
        this(view, ViewDataBinding.mapBindings(null, view, 7, null, viewsWithIds));
    }

    private ScannerBinding(View view, Object[] os) {
        // Slot 1 goes to the base, and backgroundView is read back from the base's field, so both
        // refer to one view.
        super(null, view, (View) os[1]);
        this.backgroundView = statusBarBackground;
        DecoratedBarcodeView barcodeView = (DecoratedBarcodeView) os[3];
        LinearLayoutCompat firstRow = (LinearLayoutCompat) os[4];
        LinearLayoutCompat secondRow = (LinearLayoutCompat) os[5];
        AppCompatImageView actionImage = (AppCompatImageView) os[6];
        ((ConstraintLayout) os[0]).setTag(null);
        mboundView2 = (AppCompatImageView) os[2];
        mboundView2.setTag(null);
        backgroundView.setTag(null);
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
        Drawable image;
        Drawable background;
        // A missing theme yields null drawables. These are still passed on when bit 1 or 2 is set.
        if (changed != 0L && currentTheme != null) {
            image = currentTheme.loadDrawable(2131165726);
            background = currentTheme.loadDrawable(2131165294);
        } else {
            image = null;
            background = null;
        }
        if (changed != 0L) {
            mboundView2.setImageDrawable(image);
            ThemeSwitcher.applyBackground(backgroundView, background);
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
        // Only a last argument of 0 sets bit 1 and returns true, so the library schedules a
        // rebind. Any other argument is ignored.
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
        ThemeSwitcher value = (ThemeSwitcher) object;
        // Registering in local field slot 0 makes later changes of this theme call onFieldChange,
        // and drops the previous theme from that slot.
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
