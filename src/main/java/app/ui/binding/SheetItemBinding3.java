/*
 * Binds a sheet item layout to a ThemeSwitcher. It colors the title and subtitle text and the
 * divider, and gives the sheet view a theme drawable tinted with the theme's background color. The
 * constructor maps eleven slots, hands slots 1 and 0 to BaseSheetBinding3, and keeps the title,
 * divider and subtitle itself. setVariable and change notices set bits in dirtyFlags and request a
 * rebind. executeBindings takes and clears the bits under the lock and applies every value
 * together when bit 0 or 1 is set.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;


import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Passcode;
import com.dortera.browser.ui.view.SheetList;
import com.dortera.browser.ui.view.SheetMain;
import com.dortera.browser.ui.view.Squircle;

public final class SheetItemBinding3 extends BaseSheetBinding3 {
    /**
     * Supplies the id-to-slot pairs for slots 5 to 10.
     */
    public static final SparseIntArray sViewsWithIds;
    // Bit 0: theme changed; bit 1: full rebind requested.
    public long dirtyFlags = -1L;
    public final TextView titleText;
    public final View divider;
    public final TextView subtitleText;

    public SheetItemBinding3(final View view) {
        // 11 slots, indexes 0 to 10.
        this(view, ViewDataBinding.mapBindings(null, view, 11, null, sViewsWithIds));
    }

    private SheetItemBinding3(final View view, Object[] mapBindings) {
        super(null, view, (SheetMain) mapBindings[1], (ConstraintLayout) mapBindings[0]);
        final SheetList titleLayout = (SheetList) mapBindings[7];
        final LinearLayoutCompat contentLayout = (LinearLayoutCompat) mapBindings[8];
        final Squircle squircle = (Squircle) mapBindings[9];
        final Passcode passcode = (Passcode) mapBindings[10];
        final LinearLayoutCompat filterLayout = (LinearLayoutCompat) mapBindings[5];
        final Squircle filterSquircle = (Squircle) mapBindings[6];
        this.titleText = (TextView) mapBindings[2];
        this.titleText.setTag((Object)null);
        this.divider = (View) mapBindings[3];
        this.divider.setTag((Object)null);
        this.subtitleText = (TextView) mapBindings[4];
        this.subtitleText.setTag((Object)null);
        // sheet and sheetContainer are fields of the base class; their tags are cleared here like
        // those of the views this class keeps.
        this.sheet.setTag((Object)null);
        this.sheetContainer.setTag((Object)null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        int resolveColor = 0;
        int resolveColor2 = 0;
        Drawable drawable = null;
        long dirtyFlags = 0;
        int backgroundColor = 0;
        // Snapshot and clear under the lock, so a theme change during the pass leaves its bit for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ThemeSwitcher theme = this.theme;
        // When theme is null, both text colors stay 0, the drawable stays null and the tint color
        // stays 0, and those values are applied.
        if ((dirtyFlags & 0x3L) != 0x0L && theme != null) {
            resolveColor = theme.resolveColor(2131034209);
            drawable = theme.loadDrawable(2131165358);
            resolveColor2 = theme.resolveColor(2131034233);
            backgroundColor = theme.backgroundColor;
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // Title and subtitle share resolveColor2, while the divider takes resolveColor.
            this.titleText.setTextColor(resolveColor2);
            ColorBindingAdapter.applyColor(this.divider, resolveColor);
            this.subtitleText.setTextColor(resolveColor2);
            ThemeSwitcher.applyBackground(this.sheet, drawable);
            // On API 21 and up the sheet's background is tinted with backgroundColor; below that
            // only the drawable is set.
            if (ViewDataBinding.SDK_INT >= 21) {
                this.sheet.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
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
        // Assigns 2 outright; bit 1 alone makes the next pass apply everything.
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, final Object o, final int n) {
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
        (sViewsWithIds = new SparseIntArray()).put(2131296663, 5);
        SheetItemBinding3.sViewsWithIds.put(2131296665, 6);
        SheetItemBinding3.sViewsWithIds.put(2131296640, 7);
        SheetItemBinding3.sViewsWithIds.put(2131296646, 8);
        SheetItemBinding3.sViewsWithIds.put(2131296648, 9);
        SheetItemBinding3.sViewsWithIds.put(2131296652, 10);
    }
}
