/*
 * Colors a panel of three LinearLayoutCompat containers, three texts and an icon from a
 * ThemeSwitcher. mapBindings fills 8 slots: four views go to BaseListItemBinding, the three
 * containers stay here, and slot 7 is the id-only option_icon_space view. setVariable and
 * onFieldChange only mark dirty bits and request a rebind. executeBindings reads them once and
 * applies text colors, a background drawable, a color passed to ColorBindingAdapter, and two
 * tints.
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


import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;

public final class PanelBinding2 extends BaseListItemBinding {
    /** The view the layout names titleView (the merged base holds it too). */
    public final TextView titleView;
    /** The view the layout names subtitleView (the merged base holds it too). */
    public final View subtitleView;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.option_icon_space, 7);
    }

    public final LinearLayoutCompat firstContainer;
    public final LinearLayoutCompat secondContainer;
    public final LinearLayoutCompat thirdContainer;
    public PanelBinding2(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 8, null, sViewsWithIds));
    }

    private PanelBinding2(View view, Object[] bindings) {
        // The AppCompatImageView in slot 4 becomes actionView, and the TextViews in slots 6, 5 and
        // 3 fill the base's three text fields, including contentView, which is cast to TextView
        // below.
        super(null, view, ((TextView)bindings[6]), ((TextView)bindings[5]), ((TextView)bindings[3]), ((AppCompatImageView)bindings[4]));
        this.titleView = primaryText;
        this.subtitleView = secondaryView;

        // invalidateAll at the end of the constructor resets this to 0x2, so exactly one full pass
        // is pending after construction.
        dirtyFlags = -1L;

        titleView.setTag(null);
        firstContainer = (LinearLayoutCompat)bindings[0];
        firstContainer.setTag(null);
        secondContainer = (LinearLayoutCompat)bindings[1];
        secondContainer.setTag(null);
        thirdContainer = (LinearLayoutCompat)bindings[2];
        thirdContainer.setTag(null);
        ((TextView)subtitleView).setTag(null);
        ((TextView)contentView).setTag(null);
        ((AppCompatImageView)actionView).setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        final ThemeSwitcher model;
        Drawable background_rounded = null;
        int colorIcon = 0;
        int textColorSecondary = 0;
        int ColorPrimary = 0;
        int textColorMain = 0;
        long dirtyFlags;
        // Taking and clearing the flags under one lock means a model change that races with this
        // pass is flagged again and handled next time.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        model = this.model;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null model leaves every color at 0 and the drawable null, so texts and tints
            // become transparent instead of keeping their previous values.
            if (model != null) {
                ColorPrimary = model.resolveColor(2131034209);
                colorIcon = model.resolveColor(2131034189);
                textColorSecondary = model.resolveColor(2131034233);
                textColorMain = model.resolveColor(2131034190);
                background_rounded = model.loadDrawable(2131165346);
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.titleView.setTextColor(textColorMain);
            ThemeSwitcher.applyBackground(this.secondContainer, background_rounded);
            // The same color reaches thirdContainer through ColorBindingAdapter on every API
            // level, while firstContainer only gets it as a background tint on API 21 and up.
            ColorBindingAdapter.applyLayoutColor(ColorPrimary, this.thirdContainer);
            ((TextView)this.subtitleView).setTextColor(textColorSecondary);
            ((TextView)this.contentView).setTextColor(textColorSecondary);
            // Tint lists need API 21 (0x15); on older devices firstContainer and the icon keep
            // whatever tint they had.
            if (ViewDataBinding.SDK_INT >= 0x15) {
                this.firstContainer.setBackgroundTintList(ColorStateList.valueOf(ColorPrimary));
                ((AppCompatImageView)this.actionView).setImageTintList(ColorStateList.valueOf(colorIcon));
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) { return this.dirtyFlags != 0; }
    }

    @Override
    public final void invalidateAll() {
        // Sets 0x2 outright; since executeBindings tests 0x3, a dropped 0x1 bit makes no
        // difference.
        synchronized(this) { this.dirtyFlags = 0x2L; }
        requestRebind();
    }

    /**
     * Watches a single observable registered at slot 0, so localFieldId is ignored; any fieldId
     * but 0 returns false without marking anything.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        final ThemeSwitcher model = (ThemeSwitcher)object;
        boolean isChanged = false;
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized (this) {
                isChanged = true;
                this.dirtyFlags |= 0x1L;
            }
        }
        return isChanged;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // The cast throws ClassCastException for a non-ThemeSwitcher object. Because variableId is
        // ignored, every call replaces the model and returns true.
        final ThemeSwitcher model = (ThemeSwitcher)object;
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        this.requestRebind();
        return true;
    }
}
