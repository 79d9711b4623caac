/*
 * Themes a settings panel with two option texts, a seek bar, several labels and two side layouts,
 * taking every color and drawable from a ThemeSwitcher. The constructor maps fourteen slots,
 * passes nine views to the base, re-exposes them with casts under its own names and keeps the left
 * and right layouts as fields. Setting the theme, or a theme-reported change, flips a dirtyFlags
 * bit and requests a rebind. executeBindings takes and clears the bits under the lock. It applies
 * five resolved colors, the theme's backgroundColor and four drawables in one pass.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;


import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;

public final class ToggleSettingsBinding extends SheetBaseBinding5 {
    /** The view the layout names toggleLayout (the merged base holds it too). */
    public final LinearLayoutCompat toggleLayout;
    /** The view the layout names titleText (the merged base holds it too). */
    public final TextView titleText;
    /** The view the layout names firstOption (the merged base holds it too). */
    public final TextView firstOption;
    /** The view the layout names secondOption (the merged base holds it too). */
    public final TextView secondOption;
    /** The view the layout names valueText (the merged base holds it too). */
    public final TextView valueText;
    /** The view the layout names summaryText (the merged base holds it too). */
    public final TextView summaryText;
    /** The view the layout names hintText (the merged base holds it too). */
    public final TextView hintText;
    /** The view the layout names seekBar (the merged base holds it too). */
    public final AppCompatSeekBar seekBar;
    /** The view the layout names labelText (the merged base holds it too). */
    public final TextView labelText;
    public static final SparseIntArray sViewsWithIds;
    // bit 0: theme changed, bit 1: full rebind requested
    public long dirtyFlags;
    public final LinearLayoutCompat leftLayout;
    public final LinearLayoutCompat rightLayout;


    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.id_toggle_additional, 12);
        // Slots 12 and 13 come from id lookup; slots 0 to 11 come from binding tags.
        viewsWithIds.put(R.id.id_toggle_icon, 13);
    }

    public ToggleSettingsBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 14, null, ToggleSettingsBinding.sViewsWithIds));
    }

    private ToggleSettingsBinding(View view, Object[] bindings) {
        // The base gets slots 8, 4, 11, 10, 3, 7, 6, 5 and 9; the base fields read below hold
        // these same views, cast back to the types this layout uses.
        super(null, view, ((LinearLayoutCompat)bindings[8]), ((TextView)bindings[4]), ((TextView)bindings[11]), ((TextView)bindings[10]), ((TextView)bindings[3]), ((TextView)bindings[7]), ((TextView)bindings[6]), ((AppCompatSeekBar)bindings[5]), ((TextView)bindings[9]));
        this.toggleLayout = (LinearLayoutCompat) headerView;
        this.titleText = titleView;
        this.firstOption = subtitleView;
        this.secondOption = (TextView) dividerView;
        this.valueText = (TextView) contentView;
        this.summaryText = (TextView) progressView;
        this.hintText = (TextView) footerView;
        // seekBar is the base's actionView cast to AppCompatSeekBar, so that base field must hold
        // the seek bar passed in.
        this.seekBar = (AppCompatSeekBar) actionView;
        this.labelText = (TextView) closeView;
        this.dirtyFlags = -1;
        this.toggleLayout.setTag(null);
        this.titleText.setTag(null);
        this.firstOption.setTag(null);
        this.secondOption.setTag(null);
        this.valueText.setTag(null);
        this.summaryText.setTag(null);
        ((LinearLayoutCompat)bindings[0]).setTag(null);
        this.leftLayout = ((LinearLayoutCompat)bindings[1]);
        this.leftLayout.setTag(null);
        this.rightLayout = ((LinearLayoutCompat)bindings[2]);
        this.rightLayout.setTag(null);
        this.hintText.setTag(null);
        this.seekBar.setTag(null);
        this.labelText.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ThemeSwitcher theme = this.theme;
        Drawable thumbDrawable = null;
        int progressTint = 0;
        int layoutColor = 0;
        int secondaryColor = 0;
        int primaryColor = 0;
        int rightTint = 0;
        int leftTint = 0;
        Drawable layoutBackground = null;
        Drawable progressDrawable = null;
        Drawable optionBackground = null;
        // Without a theme, the seek bar gets null progress and thumb drawables and every text
        // color falls to 0, which is fully transparent.
        if(((dirtyFlags & 3) != 0) && (theme != null)) {
            thumbDrawable = theme.loadDrawable(2131165448);
            progressTint = theme.resolveColor(2131034234);
            layoutColor = theme.resolveColor(2131034209);
            secondaryColor = theme.resolveColor(2131034190);
            primaryColor = theme.resolveColor(2131034233);
            rightTint = theme.resolveColor(2131034174);
            // The left layout's tint is the theme's backgroundColor, while the right layout's
            // comes from a resolved resource color.
            leftTint = theme.backgroundColor;
            layoutBackground = theme.loadDrawable(2131165318);
            progressDrawable = theme.loadDrawable(2131165447);
            optionBackground = theme.loadDrawable(2131165345);
        }

        if((dirtyFlags & 3) == 0) {
            return;
        }

        // applyLayoutColor takes the color first and the view second, unlike applyColor in the
        // sheet bindings.
        ColorBindingAdapter.applyLayoutColor(layoutColor, this.toggleLayout);
        this.titleText.setTextColor(primaryColor);
        // Both option texts share one background drawable and the primary text color.
        ThemeSwitcher.applyBackground(this.firstOption, optionBackground);
        this.firstOption.setTextColor(primaryColor);
        ThemeSwitcher.applyBackground(this.secondOption, optionBackground);
        this.secondOption.setTextColor(primaryColor);
        this.valueText.setTextColor(primaryColor);
        this.summaryText.setTextColor(secondaryColor);
        ThemeSwitcher.applyBackground(this.leftLayout, layoutBackground);
        ThemeSwitcher.applyBackground(this.rightLayout, layoutBackground);
        this.hintText.setTextColor(secondaryColor);
        this.seekBar.setProgressDrawable(progressDrawable);
        this.seekBar.setThumb(thumbDrawable);
        this.labelText.setTextColor(primaryColor);
        // Below API 21 the seek bar's progress and the two side layouts keep their drawables
        // untinted.
        if(ViewDataBinding.SDK_INT >= 21) {
            this.leftLayout.setBackgroundTintList(ColorStateList.valueOf(leftTint));
            this.rightLayout.setBackgroundTintList(ColorStateList.valueOf(rightTint));
            this.seekBar.setProgressTintList(ColorStateList.valueOf(progressTint));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags == 0 ? false : true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning 2 rather than OR-ing replaces any pending theme bit, since the full pass
            // covers it.
            this.dirtyFlags = 2;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        ThemeSwitcher model = (ThemeSwitcher)object;
        if(fieldId == 0) {
            synchronized(this) {
                // Returning true makes the base schedule executeBindings; a fieldId other than 0
                // is ignored.
                this.dirtyFlags |= 1;
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        ThemeSwitcher model = (ThemeSwitcher)object;
        // Registers the new theme as local field 0 so its later changes arrive in onFieldChange.
        this.updateRegistration(0, model);
        this.theme = model;
        synchronized(this) {
            this.dirtyFlags |= 1;
        }

        // Observers of this binding hear about property 1 before the rebind is requested.
        this.notifyPropertyChanged(1);
        this.requestRebind();
        return true;
    }
}
