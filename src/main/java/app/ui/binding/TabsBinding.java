/*
 * Themes a tabs sheet whose root is a Hook. Each of its two groups includes two card item layouts,
 * giving four child BaseItemBinding objects in all. The parent keeps its own dirty flags, while
 * invalidateAll, executeBindings and hasPendingBindings each fan out to the four children. A theme
 * change is pushed into each child with bindData, and the children are then executed in the same
 * pass. setVariable stores and observes the theme and schedules the rebind.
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
import com.dortera.browser.ui.view.Hook;

public final class TabsBinding extends SheetBaseBinding2 {
    /** The view the layout names headerLayout (the merged base holds it too). */
    public final ConstraintLayout headerLayout;
    /** The view the layout names cardGroup (the merged base holds it too). */
    public final LinearLayoutCompat cardGroup;
    /** The view the layout names titleView (the merged base holds it too). */
    public final TextView titleView;
    /** The layout's variable, the theme. */
    public ThemeSwitcher theme;
    /**
     * Tells mapBindings which slots take included layouts, so slots 8 to 11 come back as child
     * bindings rather than plain views.
     */
    public static final IncludedLayouts INCLUDES;
    /**
     * Views found by id: slot 12 is read as the clean icon, and slot 13 is the divider passed to
     * the base.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final AppCompatImageView actionIcon;
    /**
     * Bit 1 marks a theme change and bit 32 a full invalidation; executeBindings tests these two
     * through the mask 33.
     */
    public long mDirtyFlags = -1L;
    public final View indicatorView;
    public final Hook rootHook;

    static {
        // Two card group items are included into each of the groups at index 2 and 3
        IncludedLayouts layouts = new IncludedLayouts(14);
        INCLUDES = layouts;
        layouts.setIncludes(2, new String[]{"element_tabs_card_group_item", "element_tabs_card_group_item"}, new int[]{8, 9}, new int[]{2131492975, 2131492975});
        layouts.setIncludes(3, new String[]{"element_tabs_card_group_item", "element_tabs_card_group_item"}, new int[]{10, 11}, new int[]{2131492975, 2131492975});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(2131297003, 12);
        VIEWS_WITH_IDS.put(2131297001, 13);
    }

    public TabsBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 14, INCLUDES, VIEWS_WITH_IDS));
    }

    private TabsBinding(View view, Object[] bindings) {
        // Slots 1, 4, 13 and 6 are the header layout, card group, divider and title, and slots 8
        // to 11 are the four included item bindings.
        super(null, view, (ConstraintLayout) bindings[1], (LinearLayoutCompat) bindings[4], (View) bindings[13], (TextView) bindings[6], (BaseItemBinding) bindings[8], (BaseItemBinding) bindings[9], (BaseItemBinding) bindings[10], (BaseItemBinding) bindings[11]);
        this.headerLayout = rootLayout;
        this.cardGroup = leftContainer;
        this.titleView = titleText;
        ConstraintLayout layout = (ConstraintLayout) bindings[1];
        LinearLayoutCompat group = (LinearLayoutCompat) bindings[4];
        View divider = (View) bindings[13];
        TextView title = (TextView) bindings[6];
        AppCompatImageView cleanIcon = (AppCompatImageView) bindings[12];
        Hook hook = (Hook) bindings[0];
        this.rootHook = hook;
        hook.setTag(null);
        ((LinearLayoutCompat) bindings[2]).setTag(null);
        ((LinearLayoutCompat) bindings[3]).setTag(null);
        AppCompatImageView icon = (AppCompatImageView) bindings[5];
        this.actionIcon = icon;
        icon.setTag(null);
        View indicator = (View) bindings[7];
        this.indicatorView = indicator;
        indicator.setTag(null);
        this.headerLayout.setTag(null);
        this.cardGroup.setTag(null);
        this.titleView.setTag(null);
        // Each child binding that is present is linked to this parent through setContainedBinding;
        // a null slot is skipped.
        BaseItemBinding item = (BaseItemBinding) this.iconItem;
        if (item != null) {
            setContainedBinding(item);
        }

        item = (BaseItemBinding) this.subtitleItem;
        if (item != null) {
            setContainedBinding(item);
        }

        item = (BaseItemBinding) this.startItem;
        if (item != null) {
            setContainedBinding(item);
        }

        item = (BaseItemBinding) this.endItem;
        if (item != null) {
            setContainedBinding(item);
        }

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
        ThemeSwitcher theme = this.theme;
        // Bits of the theme variable and of the full invalidation
        long themeChanged = dirtyFlags & 33L;
        Drawable iconDrawable;
        Drawable indicatorBackground;
        Drawable hookBackground;
        Drawable headerBackground;
        Drawable cardBackground;
        int titleColor;
        int backgroundColor;
        // Example: after setVariable the flags are 1, and 1 & 33 = 1; after invalidateAll they are
        // 32, and 32 & 33 = 32. Both cases reach the themed branch. A null theme leaves every
        // colour 0 and every drawable null, and the children then receive null through bindData.
        if (themeChanged != 0L && theme != null) {
            iconDrawable = theme.loadDrawable(2131165559);
            indicatorBackground = theme.loadDrawable(2131165377);
            hookBackground = theme.loadDrawable(2131165374);
            headerBackground = theme.loadDrawable(2131165375);
            cardBackground = theme.loadDrawable(2131165379);
            titleColor = theme.resolveColor(2131034233);
            backgroundColor = theme.backgroundColor;
        } else {
            titleColor = 0;
            iconDrawable = null;
            indicatorBackground = null;
            hookBackground = null;
            headerBackground = null;
            cardBackground = null;
            backgroundColor = 0;
        }

        if (themeChanged != 0L) {
            ThemeSwitcher.applyBackground(this.rootHook, hookBackground);
            this.actionIcon.setImageDrawable(iconDrawable);
            ThemeSwitcher.applyBackground(this.indicatorView, indicatorBackground);
            ThemeSwitcher.applyBackground(this.headerLayout, headerBackground);
            ThemeSwitcher.applyBackground(this.cardGroup, cardBackground);
            this.titleView.setTextColor(titleColor);
            ((BaseItemBinding) this.iconItem).bindData(theme);
            ((BaseItemBinding) this.subtitleItem).bindData(theme);
            ((BaseItemBinding) this.startItem).bindData(theme);
            ((BaseItemBinding) this.endItem).bindData(theme);
            // The indicator and the card group are tinted with the theme's backgroundColor, and
            // only from API 21.
            if (ViewDataBinding.SDK_INT >= 21) {
                ColorStateList tint = ColorStateList.valueOf(backgroundColor);
                this.indicatorView.setBackgroundTintList(tint);
                this.cardGroup.setBackgroundTintList(tint);
            }
        }

        // The children are executed on every pass, outside the theme branch. A child made dirty on
        // its own, or by the bindData calls just above, is therefore brought up to date in this
        // same pass.
        executeBindingsOn(((BaseItemBinding) this.iconItem));
        executeBindingsOn(((BaseItemBinding) this.subtitleItem));
        executeBindingsOn(((BaseItemBinding) this.startItem));
        executeBindingsOn(((BaseItemBinding) this.endItem));
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // The parent counts as pending when its own flags are nonzero or any of the four children
        // is pending, and the checks stop at the first true.
        if (((BaseItemBinding) this.iconItem).hasPendingBindings()) {
            return true;
        } else if (((BaseItemBinding) this.subtitleItem).hasPendingBindings()) {
            return true;
        } else if (((BaseItemBinding) this.startItem).hasPendingBindings()) {
            return true;
        } else {
            return ((BaseItemBinding) this.endItem).hasPendingBindings();
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value 32 replaces all other bits, including the initial all-ones value. The
            // children are invalidated too, before this binding schedules its own rebind.
            this.mDirtyFlags = 32L;
        }

        ((BaseItemBinding) this.iconItem).invalidateAll();
        ((BaseItemBinding) this.subtitleItem).invalidateAll();
        ((BaseItemBinding) this.startItem).invalidateAll();
        ((BaseItemBinding) this.endItem).invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        ThemeSwitcher theme = (ThemeSwitcher) value;
        // Field id 0 sets bit 1 and returns true so that a rebind follows; any other id returns
        // false.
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
        // Any variableId is accepted; a value that is not a ThemeSwitcher throws
        // ClassCastException here.
        ThemeSwitcher theme = (ThemeSwitcher) value;
        // Registers the new theme in observable slot 0 so that its changes reach onFieldChange.
        this.updateRegistration(0, theme);
        this.theme = theme;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Field id 1 is announced to this binding's own listeners, and requestRebind then
        // schedules executeBindings.
        this.notifyPropertyChanged(1);
        this.requestRebind();
        return true;
    }
}
