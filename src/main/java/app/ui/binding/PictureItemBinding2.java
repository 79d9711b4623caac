/*
 * Themes a picture card row: each pass reads colours and drawables from the bound ThemeSwitcher
 * and applies them to the card, the footer, an image view and three text views. Construction maps
 * eight views, clears their tags and schedules a first pass. setVariable and theme callbacks only
 * set bits in mDirtyFlags and request a rebind, and executeBindings consumes those bits under the
 * object's lock before touching any view.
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

public final class PictureItemBinding2 extends PictureItemBinding1 {

    // View ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 7 receives the view with id picture; the constructor reads only slots 0 to 6.
        sViewsWithIds.put(R.id.picture, 7);
    }

    // Bit 0: theme changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    public final LinearLayoutCompat cardLayout;
    public final AppCompatImageView currentAppCompatImageView;

    public PictureItemBinding2(View rootView) {
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 8, null, sViewsWithIds));
    }

    private PictureItemBinding2(View rootView, Object[] bindings) {
        // The superclass receives slots 3, 5, 2 and 4 with the casts shown; the views it holds are
        // untagged below alongside the ones kept here.
        super(null, rootView, (TextView) bindings[3], (LinearLayoutCompat) bindings[5], (TextView) bindings[2],
                (TextView) bindings[4]);
        detailText.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        // cardLayout gets a background drawable and, from API 21, a tint in executeBindings.
        cardLayout = (LinearLayoutCompat) bindings[1];
        cardLayout.setTag(null);
        currentAppCompatImageView = (AppCompatImageView) bindings[6];
        currentAppCompatImageView.setTag(null);
        footerLayout.setTag(null);
        titleText.setTag(null);
        summaryText.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags, starting at -1 and becoming 2 after invalidateAll, mean a pass is
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting 2 outright overrides a pending bit 0, since the full-rebind bit already
            // makes executeBindings apply everything.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the theme registered in setVariable, is handled; fieldId is ignored,
        // so any property change marks bit 0.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ThemeSwitcher) object);
        }
        return false;
    }
    private boolean onChangeModel(ThemeSwitcher model) {
                    synchronized(this) {
                        this.mDirtyFlags |= 0x1L;
                    }
                    return true;
    }

    @Override
    public boolean setVariable(int variableId, Object model) {
        // Only variable id 1 is accepted; any other id returns false and leaves the theme and the
        // flags untouched.
        if (variableId != 1) {
            return false;
        }
        // The listener on the old theme is dropped and one on the new theme added before themeData
        // is replaced.
        updateRegistration(0, (ThemeSwitcher) model);
        this.themeData = (ThemeSwitcher) model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so bits set during the pass survive for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeSwitcher model = themeData;

        int modelColorBackground = 0;
        int modelColorPrimary = 0;
        Drawable modelDrawableRight = null;
        Drawable modelDrawableTab = null;
        int modelColorSecondary = 0;
        Drawable modelDrawableCompat = null;

        // 0x3 tests both bits: a theme change alone gives 1 & 3 = 1 and a fresh binding 2 & 3 = 2,
        // both nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null theme leaves colour 0, fully transparent, and null drawables, which are
                // still written to the views below.
                if (model != null) {
                    modelColorBackground = model.resolveColor(2131034209);
                    modelColorPrimary = model.resolveColor(2131034233);
                    modelDrawableRight = model.loadDrawable(2131165348);
                    modelDrawableTab = model.loadDrawable(2131165564);
                    modelColorSecondary = model.resolveColor(2131034190);
                    modelDrawableCompat = model.loadDrawable(2131165345);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // detailText and summaryText share one resolved colour, while titleText takes another.
            this.detailText.setTextColor(modelColorSecondary);
            ThemeSwitcher.applyBackground(cardLayout, modelDrawableRight);
            currentAppCompatImageView.setImageDrawable(modelDrawableTab);
            ThemeSwitcher.applyBackground(footerLayout, modelDrawableCompat);
            titleText.setTextColor(modelColorPrimary);
            summaryText.setTextColor(modelColorSecondary);
            // setBackgroundTintList needs API 21, so older devices show the card background
            // without the tint.
            if (ViewDataBinding.SDK_INT >= 21) {
                this.cardLayout.setBackgroundTintList(ColorStateList.valueOf(modelColorBackground));
            }
        }
    }
}
