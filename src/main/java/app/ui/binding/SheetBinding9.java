/*
 * Applies colors and drawables from one ThemeSwitcher to the views of a sheet layout, which are
 * mapped into fifteen slots. bindChildren walks the view tree once, and the private constructor
 * hands that array to the superclass, which keeps the containers and editors. This class keeps the
 * text, icon and divider views and clears the tags of the bound views. setVariable stores the
 * theme and marks bit 1, onFieldChange marks the same bit when the observed theme changes, and
 * invalidateAll marks bit 2. executeBindings reads every resource in one pass and applies them all
 * when either bit is set.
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
import com.dortera.browser.ui.view.Editor;
import com.dortera.browser.ui.view.SheetMain;
import com.dortera.browser.ui.view.Toggle;

public final class SheetBinding9 extends BaseMenuBinding {

    /**
     * Maps three ids to slots 12, 13 and 14, so those views are found by id; mapBindings fills
     * slots 0 through 11 from the tagged views.
     */
    public static final SparseIntArray INDEX_MAP;

    /**
     * The -1 is overwritten with 2 by invalidateAll at the end of the constructor, so the first
     * rebind applies every value.
     */
    public long dirtyFlags = -1L;
    public final TextView titleView;
    public final TextView subtitleView;
    public final AppCompatImageView iconView;
    public final View divider6;
    public final TextView urlView;
    public final TextView hintView;

    static {
        INDEX_MAP = new SparseIntArray();
        INDEX_MAP.put(2131296455, 12);

        INDEX_MAP.put(2131296549, 13);

        INDEX_MAP.put(2131296921, 14);
    }

    /**
     * Static so it can run inside the this(...) call, before any instance field exists; each call
     * walks the view tree again.
     */
    private static Object[] bindChildren(View view) {
        return ViewDataBinding.mapBindings(null, view, 15, null, INDEX_MAP);
    }

    public SheetBinding9(View view) {
        this(view, bindChildren(view));
    }

    // The views are mapped once and handed to the superclass before the fields are set.
    private SheetBinding9(View view, Object[] objArr) {
        super(null, view, (LinearLayoutCompat) objArr[10],
                (LinearLayoutCompat) objArr[8], (Editor) objArr[6],
                (Editor) objArr[5], (SheetMain) objArr[1],
                (ConstraintLayout) objArr[0]);

        LinearLayoutCompat button = (LinearLayoutCompat) objArr[12];
        LinearLayoutCompat container = (LinearLayoutCompat) objArr[10];
        LinearLayoutCompat framec = (LinearLayoutCompat) objArr[8];
        LinearLayoutCompat label = (LinearLayoutCompat) objArr[13];
        Editor subtitle = (Editor) objArr[6];
        Editor inputc = (Editor) objArr[5];
        SheetMain mainc = (SheetMain) objArr[1];
        ConstraintLayout panelc = (ConstraintLayout) objArr[0];
        Toggle toggle = (Toggle) objArr[14];

        // The tag of each mapped view is cleared, both on the superclass fields reached through
        // casts and on this class's own fields.
        this.container.setTag(null);
        ((LinearLayoutCompat) this.label).setTag(null);
        ((Editor) this.subtitle).setTag(null);
        titleView = (TextView) objArr[11];
        titleView.setTag(null);
        subtitleView = (TextView) objArr[2];
        subtitleView.setTag(null);
        iconView = (AppCompatImageView) objArr[3];
        iconView.setTag(null);
        divider6 = (View) objArr[4];
        divider6.setTag(null);
        urlView = (TextView) objArr[7];
        urlView.setTag(null);
        hintView = (TextView) objArr[9];
        hintView.setTag(null);
        ((Editor) divider).setTag(null);
        ((SheetMain) panelTop).setTag(null);
        ((ConstraintLayout) panelBottom).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        int inputInputTint0 = 0;
        int inputHintTint0 = 0;
        int urlTint = 0;
        int subtitleTint00 = 0;
        Drawable inputBkg5 = null;
        Drawable inputBkg3 = null;
        Drawable inputIcon = null;
        Drawable panelBackground0 = null;
        Drawable inputIcon1 = null;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Reads the inherited theme field that setVariable writes.
        final ThemeSwitcher theme = this.theme;

        long dirtyFlags0 = dirtyFlags & 3L;
        // All nine values are read together. If the theme is null, the colors stay 0 and the
        // drawables stay null, and those values are still applied below.
        if (dirtyFlags0 != 0L) {
            if (theme != null) {
                inputInputTint0 = theme.resolveColor(2131034209);
                inputHintTint0 = theme.resolveColor(2131034189);
                inputBkg5 = theme.loadDrawable(2131165346);
                inputBkg3 = theme.loadDrawable(2131165352);
                inputIcon = theme.loadDrawable(2131165547);
                panelBackground0 = theme.loadDrawable(2131165358);
                urlTint = theme.resolveColor(2131034233);
                inputIcon1 = theme.loadDrawable(2131165315);
                subtitleTint00 = theme.backgroundColor;
            }
        }

        // urlTint is the text color of the subtitle editor, subtitleView, urlView, hintView and
        // the divider editor, and it is also the icon tint, so one resource recolors all of them.
        // inputBkg5 backs both titleView and hintView, and inputBkg3 backs both editors.
        if ((dirtyFlags & 3) != 0) {
            ThemeSwitcher.applyBackground(container, inputIcon1);
            ThemeSwitcher.applyBackground((LinearLayoutCompat) label, inputIcon1);
            ThemeSwitcher.applyBackground((Editor) subtitle, inputBkg3);
            ((Editor) subtitle).setTextColor(urlTint);
            ThemeSwitcher.applyBackground(titleView, inputBkg5);
            // titleView takes the theme's backgroundColor field rather than a resolved resource;
            // the same value tints panelTop below.
            titleView.setTextColor(subtitleTint00);
            subtitleView.setTextColor(urlTint);
            iconView.setImageDrawable(inputIcon);
            ColorBindingAdapter.applyColor(divider6, inputInputTint0);
            urlView.setTextColor(urlTint);
            ThemeSwitcher.applyBackground(hintView, inputBkg5);
            hintView.setTextColor(urlTint);
            ThemeSwitcher.applyBackground((Editor) divider, inputBkg3);
            ((Editor) divider).setTextColor(urlTint);
            ThemeSwitcher.applyBackground((SheetMain) panelTop, panelBackground0);
            {
                // The four tint lists need API 21. Below that level the backgrounds and drawables
                // above are still set, but they stay untinted.
                if (ViewDataBinding.SDK_INT >= 21) {
                    container.setBackgroundTintList(ColorStateList.valueOf(inputHintTint0));
                    ((LinearLayoutCompat) label).setBackgroundTintList(ColorStateList.valueOf(inputInputTint0));
                    iconView.setImageTintList(ColorStateList.valueOf(urlTint));
                    ((SheetMain) panelTop).setBackgroundTintList(ColorStateList.valueOf(subtitleTint00));
                }
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cast runs before the id check, so an object that is not a ThemeSwitcher throws
        // ClassCastException even for other slots. Only slot 0, which setVariable registers, marks
        // bit 1.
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
        this.theme = theme;
        synchronized (this) {
            dirtyFlags |= 1L;
        }

        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }
}
