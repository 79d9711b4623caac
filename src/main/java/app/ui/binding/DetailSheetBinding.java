/*
 * Binds a detail sheet layout to a ThemeSwitcher. The constructor locates the views through
 * mapBindings, keeps references to them, clears their binding tags and invalidates. setVariable
 * and onFieldChange set dirty bits and ask for a rebind. executeBindings then takes and resets
 * those bits under the lock and pushes the theme's colors, drawables and tints onto the themed
 * views.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Editor;
import com.dortera.browser.ui.view.SheetMain;


public final class DetailSheetBinding extends SheetBaseBinding5 {
    /** The view the layout names button9 (the merged base holds it too). */
    public final View button9;
    /** The view the layout names button7 (the merged base holds it too). */
    public final View button7;
    /** The view the layout names editor (the merged base holds it too). */
    public final View editor;
    /** The view the layout names label10 (the merged base holds it too). */
    public final TextView label10;
    /** The view the layout names label6 (the merged base holds it too). */
    public final TextView label6;
    /** The view the layout names ratingBar (the merged base holds it too). */
    public final View ratingBar;
    /** The view the layout names sheet (the merged base holds it too). */
    public final View sheet;
    /** The view the layout names container (the merged base holds it too). */
    public final View container;
    /** The view the layout names button12 (the merged base holds it too). */
    public final View button12;

    /**
     * Maps layout view ids to slots in the array that mapBindings returns; these five ids fill
     * slots 14 to 18 of 19, while the lower slots are found through binding tags.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces the value with 2.
     */
    public long mDirtyFlags = -1L;
    public final TextView mboundView11;
    public final TextView mboundView13;
    public final TextView mboundView2;
    public final View mboundView3;
    public final TextView mboundView8;

    static {
        sViewIds.put(2131296546, 14);
        sViewIds.put(2131296992, 15);
        sViewIds.put(2131296331, 16);
        sViewIds.put(2131296644, 17);
        sViewIds.put(2131296829, 18);
    }

    public DetailSheetBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 19, null, sViewIds));
    }

    private DetailSheetBinding(View view, Object[] views) {
        super(null, view, (LinearLayoutCompat) views[9], (LinearLayoutCompat) views[7], (Editor) views[5],
                (TextView) views[10], (TextView) views[6], (AppCompatRatingBar) views[4], (SheetMain) views[1],
                (ConstraintLayout) views[0], (LinearLayoutCompat) views[12]);
        // These read the base class's fields after super returns and copy them into this class's
        // own fields, typed as View, so later uses cast them back to the concrete widget.
        this.button9 = headerView;
        this.button7 = dividerView;
        this.editor = closeView;
        this.label10 = titleView;
        this.label6 = subtitleView;
        this.ratingBar = contentView;
        this.sheet = progressView;
        this.container = footerView;
        this.button12 = actionView;
        ((LinearLayoutCompat) button9).setTag(null);
        ((LinearLayoutCompat) button7).setTag(null);
        ((Editor) editor).setTag(null);
        // These slots are not passed to the base, so this class keeps them itself. Each
        // setTag(null) drops the binding tag that mapBindings used to find the view.
        mboundView11 = (TextView) views[11];
        mboundView11.setTag(null);
        mboundView13 = (TextView) views[13];
        mboundView13.setTag(null);
        mboundView2 = (TextView) views[2];
        mboundView2.setTag(null);
        mboundView3 = (View) views[3];
        mboundView3.setTag(null);
        mboundView8 = (TextView) views[8];
        mboundView8.setTag(null);
        label10.setTag(null);
        label6.setTag(null);
        ((AppCompatRatingBar) ratingBar).setTag(null);
        ((SheetMain) sheet).setTag(null);
        ((ConstraintLayout) container).setTag(null);
        ((LinearLayoutCompat) button12).setTag(null);
        // setRootTag stores this binding on the root view so it can be found from that view;
        // invalidateAll then sets flag 2 and schedules the first executeBindings.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags inside one lock means a theme change that lands while
            // the views are being written sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ThemeSwitcher theme = this.theme;
        // bit 0: theme changed, bit 1: full rebind requested
        long changed = dirtyFlags & 3L;
        int tintColor;
        int hintColor;
        Drawable panelBackground;
        Drawable sheetBackground;
        int textColor;
        Drawable rowBackground;
        int backgroundColor;
        // Without a theme the else branch still feeds every write below: after invalidateAll,
        // flags 2 give changed 2, theme is null, and label6 receives text color 0, which is fully
        // transparent.
        if (changed != 0L && theme != null) {
            tintColor = theme.getColor(2131034209);
            hintColor = theme.getColor(2131034190);
            panelBackground = theme.getDrawable(2131165346);
            sheetBackground = theme.getDrawable(2131165358);
            textColor = theme.getColor(2131034233);
            rowBackground = theme.getDrawable(2131165315);
            backgroundColor = theme.backgroundColor;
        } else {
            panelBackground = null;
            tintColor = 0;
            hintColor = 0;
            backgroundColor = 0;
            textColor = 0;
            sheetBackground = null;
            rowBackground = null;
        }
        // The mask drops any bit above 1, so only a theme change or a full invalidate writes to
        // the views.
        if (changed != 0L) {
            ThemeSwitcher.setBackground((LinearLayoutCompat) button9, rowBackground);
            ThemeSwitcher.setBackground((LinearLayoutCompat) button7, rowBackground);
            ThemeSwitcher.setBackground((Editor) editor, rowBackground);
            ((Editor) editor).setTextColor(textColor);
            ((Editor) editor).setHintTextColor(hintColor);
            mboundView11.setTextColor(textColor);
            ThemeSwitcher.setBackground(mboundView13, panelBackground);
            mboundView2.setTextColor(textColor);
            ColorBindingAdapter.applyColor(mboundView3, tintColor);
            ThemeSwitcher.setBackground(mboundView8, panelBackground);
            mboundView8.setTextColor(textColor);
            ThemeSwitcher.setBackground(label10, panelBackground);
            label6.setTextColor(textColor);
            ThemeSwitcher.setBackground((SheetMain) sheet, sheetBackground);
            ThemeSwitcher.setBackground((LinearLayoutCompat) button12, rowBackground);
            // Tint lists need API 21. The rating bar's progress takes the text color, and the
            // sheet's tint comes from the theme's backgroundColor field instead of a color
            // resource.
            if (ViewDataBinding.SDK_INT >= 21) {
                ((LinearLayoutCompat) button7).setBackgroundTintList(ColorStateList.valueOf(tintColor));
                ((Editor) editor).setBackgroundTintList(ColorStateList.valueOf(tintColor));
                ((AppCompatRatingBar) ratingBar).setProgressTintList(ColorStateList.valueOf(textColor));
                ((SheetMain) sheet).setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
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
            // Assigns rather than ORs. executeBindings only checks whether the masked value is
            // non-zero, so bit 1 alone still forces every write.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        ThemeSwitcher source = (ThemeSwitcher) object;
        // Slot 0 is the theme registered in setVariable. Any property change on it, whatever the
        // fieldId, sets bit 0 and returns true so a rebind follows; other slots return false.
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
        // variableId is not checked: any value is taken as the theme, and one of another type
        // fails this cast with ClassCastException before any state changes. updateRegistration
        // moves the slot-0 listener to the new theme.
        ThemeSwitcher theme = (ThemeSwitcher) variable;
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
