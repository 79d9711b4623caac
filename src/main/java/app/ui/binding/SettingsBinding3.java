/*
 * Binds a settings-style layout to a ThemeSwitcher model. The constructor collects 21 views
 * through mapBindings, hands five to ItemBaseBinding and keeps four more as fields. setVariable or
 * an observed field change sets bit 0 of mDirtyFlags, invalidateAll sets bit 1, and the
 * data-binding framework later calls executeBindings, which snapshots and clears the flags,
 * resolves colors and drawables from the model and pushes them into the views.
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

import com.airbnb.lottie.LottieAnimationView;
import com.dortera.browser.core.ThemeSwitcher;

public final class SettingsBinding3 extends ItemBaseBinding {

    // Maps resource IDs to indexes in the bindings array
    public static final SparseIntArray sIndexMap;

    // Layout root view
    public final LinearLayoutCompat headerLayout;

    // Content container view
    public final LinearLayoutCompat footerLayout;
    public final AppCompatImageView animationIcon;
    public final LinearLayoutCompat actionLayout;


    // Latest update state of this binding class
    public long mDirtyFlags = -1L;

    // Indexes of views looked up by id
    static {
        // Places views found by id into slots 10 to 20 of the bindings array; the other slots are
        // found by mapBindings through the layout's binding tags.
        sIndexMap = new SparseIntArray();
        sIndexMap.put(2131296852, 10);
        sIndexMap.put(2131296407, 11);
        sIndexMap.put(2131296408, 12);
        sIndexMap.put(2131296629, 13);
        sIndexMap.put(2131296561, 14);
        sIndexMap.put(2131296781, 15);
        sIndexMap.put(2131296868, 16);
        sIndexMap.put(2131296869, 17);
        sIndexMap.put(2131296870, 18);
        sIndexMap.put(2131296871, 19);
        sIndexMap.put(2131296872, 20);
    }


    /**
     * Binds the given inflated layout.
     *
     * @param container Base layout view to bind to.
     */
    public SettingsBinding3(View container) {
        // 21 is the array length, one more than the highest index 20 used in sIndexMap; adding an
        // id-mapped view means raising it.
        this(container, ViewDataBinding.mapBindings(null, container, 21, null, sIndexMap));
    }

    /**
     * Private constructor for binding XML layout views.
     *
     * @param container  Base layout view being inspected.
     * @param bindings   Views mapped from the layout, by index.
     */
    private SettingsBinding3(View container, Object[] bindings) {
        // These static types select the ItemBaseBinding overload taking TextView, View, TextView,
        // TextView, TextView, so bindings[5], [9], [8], [7] and [3] become labelView, bannerView,
        // valueView, footerView and optionView.
        super(null, container,
                (TextView) bindings[5],
                (View) bindings[9],
                (TextView) bindings[8],
                (TextView) bindings[7],
                (TextView) bindings[3]
        );

        LottieAnimationView firstAnimation = (LottieAnimationView) bindings[11];
        LottieAnimationView secondAnimation = (LottieAnimationView) bindings[12];

        LinearLayoutCompat firstRow = (LinearLayoutCompat) bindings[14];
        LinearLayoutCompat secondRow = (LinearLayoutCompat) bindings[13];
        LinearLayoutCompat thirdRow = (LinearLayoutCompat) bindings[15];
        LinearLayoutCompat string = (LinearLayoutCompat) bindings[10];
        // Views mapped by id but not kept
        AppCompatImageView firstIcon = (AppCompatImageView) bindings[16];
        AppCompatImageView secondIcon = (AppCompatImageView) bindings[17];
        AppCompatImageView thirdIcon = (AppCompatImageView) bindings[18];
        AppCompatImageView fourthIcon = (AppCompatImageView) bindings[19];

        AppCompatImageView fifthIcon = (AppCompatImageView) bindings[20];


        // Initialize UI elements
        labelView.setTag(null);
        // Clears the tag through which mapBindings located this view.
        bannerView.setTag(null);
        valueView.setTag(null);
        footerView.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);

        // Record main container reference
        headerLayout = (LinearLayoutCompat) bindings[1];
        headerLayout.setTag(null);
        footerLayout = (LinearLayoutCompat) bindings[2];
        footerLayout.setTag(null);

        // executeBindings sets rootDrawable as this view's image rather than as a background.
        animationIcon = (AppCompatImageView) bindings[4];
        animationIcon.setTag(null);
        actionLayout = (LinearLayoutCompat) bindings[6];
        actionLayout.setTag(null);
        optionView.setTag(null);


        // Finish setup
        setRootTag(container);
        // Sets the dirty flags to 2 and requests a rebind, so the first executeBindings pass
        // styles every view even before a model is set.
        invalidateAll();
    }

    // --- Component and Universal Binding Implementation ---

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        ThemeSwitcher model = (ThemeSwitcher) variable;
        // Observes the model as local field 0, matching the single field count passed to the base
        // constructor; later changes arrive in onFieldChange.
        updateRegistration(0, model);
        viewModel = model;
        synchronized(this) {
            // Bit 0 marks a model change; executeBindings reacts to it or to bit 1 from
            // invalidateAll.
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int variableId) {
        ThemeSwitcher theme = (ThemeSwitcher) value;
        // A change reported with variableId 0 sets bit 0 and returns true, which makes the
        // framework request a rebind; any other id returns false and leaves the flags alone.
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
            // Zero means every pending change has been bound; the initial -1L and any set bit
            // count as pending.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, replacing any pending bit 0; executeBindings treats bits 0
            // and 1 alike, so the next pass still rebinds everything.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    // Executes UI data mapping
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so a flag set while binding runs is kept for the
            // next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Establish target rendering colors
        int backgroundColor = 0, separatorColor = 0, strongAccent = 0, textColor = 0, secondaryTextColor = 0;
        Drawable rootDrawable = null, primaryDrawable = null;
        Drawable tertiaryDrawable = null;
        ThemeSwitcher model = this.viewModel;

        // For example, after invalidateAll dirtyFlags is 2 and 2 & 3 = 2, so with a model this is
        // true; with a null model it is false and the defaults of 0 and null stay in place.
        boolean isThemeActive = (dirtyFlags & 0x3L) != 0 && model != null;

        if (isThemeActive) {
            rootDrawable = model.loadDrawable(2131165530);
            primaryDrawable = model.loadDrawable(2131165314);
            strongAccent = model.resolveColor(2131034189);
            secondaryTextColor = model.resolveColor(2131034190);
            textColor = model.resolveColor(2131034233);
            separatorColor = model.resolveColor(2131034174);
            backgroundColor = model.backgroundColor;
            tertiaryDrawable = model.loadDrawable(2131165318);
        }

        // Tested apart from the model, so a null model still runs this block and writes color 0
        // and null drawables into the views.
        if ((dirtyFlags & 0x3L) != 0) {
            // Apply foreground and container coloring
            ((TextView) labelView).setTextColor(secondaryTextColor);
            ColorBindingAdapter.applyColor(bannerView, strongAccent);
            ((TextView) valueView).setTextColor(textColor);
            ((TextView) footerView).setTextColor(backgroundColor);

            // Both layouts take tertiaryDrawable as background; they differ only in the tints set
            // below, backgroundColor for the header and separatorColor for the footer.
            ThemeSwitcher.applyBackground(headerLayout, tertiaryDrawable);
            ThemeSwitcher.applyBackground(footerLayout, tertiaryDrawable);
            animationIcon.setImageDrawable(rootDrawable);
            ThemeSwitcher.applyBackground(actionLayout, primaryDrawable);
            ((TextView) optionView).setTextColor(textColor);

            // Enforce colors on Android 5.0+
            if (SDK_INT >= 21) {
                // setBackgroundTintList exists only from API 21, so older devices keep the
                // untinted drawables.
                headerLayout.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
                footerLayout.setBackgroundTintList(ColorStateList.valueOf(separatorColor));
                actionLayout.setBackgroundTintList(ColorStateList.valueOf(strongAccent));
            }
        }
    }

}
