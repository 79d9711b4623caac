/*
 * Themes a radio-style toggle row. It sets the title and summary text colours, the root layout
 * background and, from API 21, the radio button tint. The constructor hands the two labels and the
 * AppCompatRadioButton to the RadioBaseBinding base. setVariable observes and stores the theme and
 * schedules a rebind, and executeBindings applies the values when the theme or full-invalidation
 * bit is set.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Toggle;

public final class ToggleBinding extends RadioBaseBinding {
    /** The view the layout names summaryView (the merged base holds it too). */
    public final TextView summaryView;
    /** The view the layout names titleView (the merged base holds it too). */
    public final TextView titleView;
    /**
     * Slots 4 and 5, an icon and a Toggle, are found by id; the constructor reads them but keeps
     * neither.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * All bits are set at first, and the constructor's invalidateAll replaces this with 2.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayoutCompat rootLayout;

    static {
        SparseIntArray ids = new SparseIntArray();
        VIEWS_WITH_IDS = ids;
        ids.put(2131296583, 4);
        ids.put(2131296675, 5);
    }

    public ToggleBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, VIEWS_WITH_IDS));
    }

    private ToggleBinding(View view, Object[] bindings) {
        // Slot 2 is the summary, slot 1 the title and slot 3 the radio button, and slot 0 is the
        // root layout kept below.
        super(null, view, (TextView) bindings[2], (TextView) bindings[1], (AppCompatRadioButton) bindings[3]);
        this.summaryView = firstLabel;
        this.titleView = secondLabel;
        TextView summary = (TextView) bindings[2];
        TextView title = (TextView) bindings[1];
        AppCompatImageView icon = (AppCompatImageView) bindings[4];
        Toggle toggle = (Toggle) bindings[5];
        this.summaryView.setTag(null);
        this.titleView.setTag(null);
        LinearLayoutCompat layout = (LinearLayoutCompat) bindings[0];
        this.rootLayout = layout;
        layout.setTag(null);
        this.choiceButton.setTag(null);
        // setRootTag ties the root view to this binding before invalidateAll schedules the first
        // full refresh.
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
        ThemeSwitcher viewModel = this.viewModel;
        // Bits of the theme variable and of the full invalidation
        long themeChanged = dirtyFlags & 3L;
        int titleColor;
        Drawable rootBackground;
        int summaryColor;
        int buttonTint;
        // A null theme leaves the colours at 0 and the drawable null, and these are still applied
        // below.
        if (themeChanged != 0L && viewModel != null) {
            titleColor = viewModel.resolveColor(2131034233);
            summaryColor = viewModel.resolveColor(2131034190);
            rootBackground = viewModel.loadDrawable(2131165346);
            buttonTint = viewModel.resolveColor(2131034157);
        } else {
            titleColor = 0;
            rootBackground = null;
            summaryColor = 0;
            buttonTint = 0;
        }

        if (themeChanged != 0L) {
            this.summaryView.setTextColor(summaryColor);
            this.titleView.setTextColor(titleColor);
            ThemeSwitcher.applyBackground(this.rootLayout, rootBackground);
            // setButtonTintList on the radio button needs API 21, and below that level this tint
            // step is skipped.
            if (ViewDataBinding.SDK_INT >= 21) {
                ColorStateList tint = ColorStateList.valueOf(buttonTint);
                this.choiceButton.setButtonTintList(tint);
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
            // The value 2 passes the mask of 3 in executeBindings, so a full refresh follows even
            // with no theme change.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        ThemeSwitcher viewModel = (ThemeSwitcher) value;
        // Only field id 0 marks the theme dirty and returns true to schedule a rebind.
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
        ThemeSwitcher viewModel = (ThemeSwitcher) value;
        // Observable slot 0 moves to the new theme. Example: flags of 0 become 1, and 1 & 3 = 1 in
        // executeBindings applies the theme.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(1);
        this.requestRebind();
        return true;
    }
}
