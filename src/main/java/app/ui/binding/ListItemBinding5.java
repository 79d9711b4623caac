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

/**
 * Themes one list item whose every themed value is recomputed whenever dirty bit 0x1 or 0x2 is
 * set.
 */
public final class ListItemBinding5 extends ItemBaseBinding {

    // Maps resource IDs to indexes in the bindings array
    public static final SparseIntArray sIndexMap;

    // Layout root view
    public final ConstraintLayout rootLayout;

    // Content container view
    public final LinearLayoutCompat contentPanel;

    // Latest update state of this binding class
    public long mDirtyFlags = -1L;

    // Indexes of views looked up by id
    static {
        // Ids here fill slots 7 and 8, after the slots 0 to 6 the constructor reads directly. A
        // new id needs the next free slot and a larger count below.
        sIndexMap = new SparseIntArray();
        sIndexMap.put(2131296404, 7);
        sIndexMap.put(2131296841, 8);
    }


    /**
     * Binds the given inflated layout.
     *
     * @param container Base layout view to bind to.
     */
    public ListItemBinding5(View container) {
        // The count 9 covers every slot read below, 0 through 8. It must rise whenever a slot is
        // added.
        this(container, ViewDataBinding.mapBindings(null, container, 9, null, sIndexMap));
    }

    /**
     * Private constructor for binding XML layout views.
     *
     * @param container  Base layout view being inspected.
     * @param bindings   Views mapped from the layout, by index.
     */
    private ListItemBinding5(View container, Object[] bindings) {
        // The argument order is fixed by the chosen base constructor. Swapping two same-typed
        // TextView slots still compiles but binds the wrong views.
        super(null, container,
                (TextView) bindings[4],
                (TextView) bindings[3],
                (LinearLayoutCompat) bindings[6],
                (TextView) bindings[5],
                (ConstraintLayout) bindings[1]
        );

        // Views mapped by id but not kept
        LinearLayoutCompat extraPanel = (LinearLayoutCompat) bindings[7];
        // Views that are not kept are still cast, so a layout whose view types differ fails here
        // with ClassCastException.
        AppCompatImageView contentIcon = (AppCompatImageView) bindings[8];

        // Initialize UI elements
        labelView.setTag(null);

        // Record main container reference
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        contentPanel = (LinearLayoutCompat) bindings[2];
        contentPanel.setTag(null);
        valueView.setTag(null);
        optionView.setTag(null);
        footerView.setTag(null);
        bannerView.setTag(null);

        // Finish setup
        setRootTag(container);
        // This runs last, after every field is assigned, and replaces the initial all-bits -1 with
        // 2 so that the first d() applies the theme.
        invalidateAll();
    }

    // --- Component and Universal Binding Implementation ---

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        ThemeSwitcher model = (ThemeSwitcher) variable;
        updateRegistration(0, model);

        // The model is stored before bit 0x1 is set under the lock, so a d() that sees the bit
        // reads the new model.
        viewModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int variableId) {
        // value must be null or a ThemeSwitcher for every id, since the cast runs before the
        // switch. Only id 0 marks the binding dirty.
        ThemeSwitcher theme = (ThemeSwitcher) value;
        switch (variableId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is pending. That includes the initial -1 before h() first runs.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR, so a pending 0x1 is dropped. The value 2 still
            // lies inside the 0x3 mask that d() tests.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    // Executes UI data mapping
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so a flag set while views are being updated stays
            // pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Establish target rendering colors
        int backgroundColor = 0, strongAccent = 0, textColor = 0;
        Drawable rootDrawable = null;
        Drawable highlightDrawable = null, backgroundDrawable = null;
        ThemeSwitcher model = this.viewModel;

        // With a bit set but no model, colors stay 0 and drawables stay null and are still
        // written. Views then lose earlier theming; color 0 is fully transparent.
        boolean isThemeActive = (dirtyFlags & 0x3L) != 0 && model != null;

        if (isThemeActive) {
            highlightDrawable = model.loadDrawable(2131165341);
            strongAccent = model.resolveColor(2131034209);
            textColor = model.resolveColor(2131034233);
            backgroundDrawable = model.loadDrawable(2131165342);
            rootDrawable = model.loadDrawable(2131165340);
            backgroundColor = model.backgroundColor;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Apply foreground and container coloring
            ((TextView) labelView).setTextColor(textColor);

            ThemeSwitcher.applyBackground(rootLayout, rootDrawable);
            ColorBindingAdapter.applyLayoutColor(strongAccent, contentPanel);

            ((TextView) valueView).setTextColor(textColor);
            ThemeSwitcher.applyBackground(optionView, highlightDrawable);
            ((TextView) footerView).setTextColor(textColor);
            ThemeSwitcher.applyBackground(bannerView, backgroundDrawable);

            // Enforce colors on Android 5.0+
            if (SDK_INT >= 21) {
                // Both tints use the same backgroundColor. rootLayout and bannerView also receive
                // new backgrounds just above.
                rootLayout.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
                bannerView.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
            }
        }
    }

}
