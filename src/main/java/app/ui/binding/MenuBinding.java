/*
 * Applies ThemeSwitcher colors and drawables to a menu layout with text labels, three icons, a
 * SheetMain footer and a banner row. mapBindings fills 17 slots: five views go to the ReadyTask
 * base and five are kept here as fields. The model arrives through setVariable and is watched at
 * local field 0. Both setVariable and onFieldChange only set dirty bits and request a rebind, and
 * executeBindings later consumes those bits and updates every themed view in one pass.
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

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.SheetMain;

public final class MenuBinding extends ReadyTask {
    /**
     * Slots 10 to 16 hold views located by id rather than by binding tag, which is why mapBindings
     * is asked for 17 entries.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menu_certificate, 10);
        sViewsWithIds.put(R.id.menu_bar, 11);
        sViewsWithIds.put(R.id.menu_security, 12);
        sViewsWithIds.put(R.id.menu_button_info, 13);
        sViewsWithIds.put(R.id.menu_button_security, 14);
        sViewsWithIds.put(R.id.menu_progress, 15);
        sViewsWithIds.put(R.id.back_top_complete, 16);
    }

    public final TextView titleView;
    public final AppCompatImageView firstIcon;
    public final AppCompatImageView secondIcon;
    public final TextView subtitleView;
    public final AppCompatImageView thirdIcon;
    public MenuBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 17, null, sViewsWithIds));
    }

    private MenuBinding(View view, Object[] bindings) {
        // The SheetMain in slot 1 becomes footerView, the ConstraintLayout in slot 0 optionView
        // and the LinearLayoutCompat in slot 6 bannerView; the TextViews in slots 2 and 9 fill the
        // base's two text fields. Slots 3, 4, 5, 7 and 8 are kept below.
        super(null, view, ((TextView)bindings[2]), ((SheetMain)bindings[1]), ((ConstraintLayout)bindings[0]), ((LinearLayoutCompat)bindings[6]), ((TextView)bindings[9]));

        // Replaced by 0x2 when invalidateAll runs at the end of the constructor, leaving one full
        // pass pending.
        dirtyFlags = -1L;

        ((TextView)labelView).setTag(null);
        titleView = (TextView)bindings[3];
        titleView.setTag(null);
        firstIcon = (AppCompatImageView)bindings[4];
        firstIcon.setTag(null);
        secondIcon = (AppCompatImageView)bindings[5];
        secondIcon.setTag(null);
        thirdIcon = (AppCompatImageView)bindings[7];
        thirdIcon.setTag(null);
        subtitleView = (TextView)bindings[8];
        subtitleView.setTag(null);
        ((SheetMain)footerView).setTag(null);
        ((ConstraintLayout)optionView).setTag(null);
        ((LinearLayoutCompat)bannerView).setTag(null);
        ((TextView)valueView).setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    /**
     * Bit 0x1 means the model changed and bit 0x2 means a full invalidation; both trigger the same
     * full update because executeBindings tests 0x3. Guarded by this object's monitor.
     */
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        final ThemeSwitcher viewModel;
        Drawable background_certificate = null;
        Drawable background_rounded_small = null;
        Drawable colorAccent = null;
        int textColorSecondary = 0;
        int textColorMain = 0;
        Drawable ic_certificate = null;
        int colorIcon = 0;
        Drawable ic_arrow_forward = null;
        long dirtyFlags;
        // Bits are read and cleared atomically, so a change that arrives during the view updates
        // below sets a new bit and gets its own pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            // Without a model every color stays 0, which is transparent text and tint, and every
            // drawable stays null, so the views are effectively blanked rather than left as they
            // were.
            if (viewModel != null) {
                ic_arrow_forward = viewModel.loadDrawable(2131165463);
                textColorMain = viewModel.resolveColor(2131034190);
                ic_certificate = viewModel.loadDrawable(2131165464);
                background_rounded_small = viewModel.loadDrawable(2131165358);
                textColorSecondary = viewModel.resolveColor(2131034233);
                background_certificate = viewModel.loadDrawable(2131165315);
                // Unlike the entries around it, this is a plain field read, not a resource lookup.
                // It feeds subtitleView's text color and two of the tints below.
                colorIcon = viewModel.backgroundColor;
                colorAccent = viewModel.loadDrawable(2131165749);
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            ((TextView)this.labelView).setTextColor(textColorSecondary);
            this.titleView.setTextColor(textColorMain);
            this.firstIcon.setImageDrawable(colorAccent);
            this.secondIcon.setImageDrawable(ic_certificate);
            this.thirdIcon.setImageDrawable(ic_arrow_forward);
            this.subtitleView.setTextColor(colorIcon);
            ThemeSwitcher.applyBackground((SheetMain)this.footerView, background_rounded_small);
            ThemeSwitcher.applyBackground((LinearLayoutCompat)this.bannerView, background_certificate);
            ((TextView)this.valueView).setTextColor(textColorMain);
            // The three tints need API 21 (0x15). thirdIcon's image tint and footerView's
            // background tint use the model's backgroundColor, and bannerView's tint uses the
            // secondary text color; below API 21 only the drawables and text colors set above
            // apply.
            if (ViewDataBinding.SDK_INT >= 0x15) {
                this.thirdIcon.setImageTintList(ColorStateList.valueOf(colorIcon));
                ((SheetMain)this.footerView).setBackgroundTintList(ColorStateList.valueOf(colorIcon));
                ((LinearLayoutCompat)this.bannerView).setBackgroundTintList(ColorStateList.valueOf(textColorSecondary));
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) { return this.dirtyFlags != 0; }
    }

    @Override
    public final void invalidateAll() {
        // Assigns rather than ORs; 0x2 alone makes the next executeBindings redo every view, so
        // dropping a pending 0x1 loses nothing.
        synchronized(this) { this.dirtyFlags = 0x2L; }
        requestRebind();
    }

    /**
     * Only one observable is registered, so localFieldId is not consulted. Any fieldId other than
     * 0 returns false and schedules nothing.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        final ThemeSwitcher viewModel = (ThemeSwitcher)object;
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
        // variableId is never checked: any id replaces the model, moves the change listener to it
        // with updateRegistration and returns true; a non-ThemeSwitcher object throws
        // ClassCastException.
        final ThemeSwitcher viewModel = (ThemeSwitcher)object;
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        this.requestRebind();
        return true;
    }
}
